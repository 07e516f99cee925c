/*
 * Plain mutable holder for one game role: server id and name, role id, name and level, a creation
 * time as a long, and a data-type code. Each field has a getter and a setter that store and return
 * the value unchanged, with no validation.
 */
package com.pelmevo.gamesdk.open.bean;

public class GameRoleData {
    // 服务器id
    private String server_id;
    //服务器名称
    private String server_name;
    // 角色id
    private String role_id;
    // 角色名
    private String role_name;
    //角色等级
    private int role_level;
    //角色创建时间
    private long role_create_time;
    //数据类型
    private int data_type;

    /**
     * No default is assigned, so this returns 0 until setData_type is called. The same holds for
     * role level and creation time, while unset strings are null.
     */
    public int getData_type() {
        return data_type;
    }

    public long getRole_create_time() {
        return role_create_time;
    }

    public String getRole_id() {
        return role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setRole_create_time(long role_create_time) {
        this.role_create_time = role_create_time;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
