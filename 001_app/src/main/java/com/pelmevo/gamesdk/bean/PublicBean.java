/*
 * A general-purpose, Serializable item bean for lists and selections, generic in the type T of its
 * payload array and callback argument. Most setters return this so calls can be chained, for
 * example new PublicBean<String>().setId(1).setName("a").setSelect(true). setShow and
 * setPublicBeanList return void and end a chain. Children are kept in publicBeanList, which the
 * getter creates on demand. onCallback is an empty hook for subclasses to override.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 全平台通用的javaBean
 */
public class PublicBean<T> implements Serializable {
    private boolean isShow;
    private int id;
    private boolean isSelect;
    private String groupName;
    private int groupID;
    private String name;
    private int imageResourcesID;
    private int imageResourcesID2;
    /**
     * tag is typed Object, so serializing the bean throws NotSerializableException if the tag or
     * the par elements are not Serializable.
     */
    private Object tag;
    private T par[];
    private List<PublicBean<T>> publicBeanList;
    /**
     * Defaults to true, so an item is clickable unless setEnableClick(false) is called.
     */
    private boolean isEnableClick = true;
    private int itemType;

    public boolean isShow() {
        return isShow;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be used inside a fluent chain.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public int getItemType() {
        return itemType;
    }

    public PublicBean<T> setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public boolean isEnableClick() {
        return isEnableClick;
    }

    /**
     * 回调函数，如果需要回调，实现此挂载函数
     */
    public void onCallback(T t) {
    }

    public PublicBean<T> setEnableClick(boolean enableClick) {
        isEnableClick = enableClick;
        return this;
    }

    /**
     * Creates an empty list on first access and keeps it, so callers can add children without a
     * null check.
     */
    public List<PublicBean<T>> getPublicBeanList() {
        if (publicBeanList == null) {
            publicBeanList = new ArrayList<>();
        }
        return publicBeanList;
    }

    /**
     * May store null. The next getPublicBeanList call then replaces it with a fresh empty list.
     */
    public void setPublicBeanList(List<PublicBean<T>> publicBeanList) {
        this.publicBeanList = publicBeanList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public PublicBean<T> setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public PublicBean<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public int getId() {
        return id;
    }

    public PublicBean<T> setId(int id) {
        this.id = id;
        return this;
    }

    public int getGroupID() {
        return groupID;
    }

    public PublicBean<T> setGroupID(int groupID) {
        this.groupID = groupID;
        return this;
    }

    public PublicBean<T> setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public T[] getPar() {
        return par;
    }

    /**
     * Varargs stores the array it receives as-is. setPar("a", "b") holds a two-element array,
     * setPar() holds an empty array, and getPar returns that same array object.
     */
    public PublicBean<T> setPar(T... t) {
        this.par = t;
        return this;
    }

    public String getName() {
        return name;
    }

    public PublicBean<T> setName(String name) {
        this.name = name;
        return this;
    }

    public int getImageResourcesID() {
        return imageResourcesID;
    }

    public PublicBean<T> setImageResourcesID(int imageResourcesID) {
        this.imageResourcesID = imageResourcesID;
        return this;
    }

    public int getImageResourcesID2() {
        return imageResourcesID2;
    }

    public PublicBean<T> setImageResourcesID2(int imageResourcesID2) {
        this.imageResourcesID2 = imageResourcesID2;
        return this;
    }

    public Object getTag() {
        return tag;
    }
}
