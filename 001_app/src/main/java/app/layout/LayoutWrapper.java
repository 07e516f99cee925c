/*
 * Contract in which equals tests whether an object can be wrapped and wrap replaces it with a
 * StatusLayout.
 */
package app.layout;

import menu.StatusLayout;
import popupitem.BaseItem;

/**
 *  将目标对象替换为状态布局的包裹器，equals 用于判断能否包裹该对象
 */
public interface LayoutWrapper {
    @Override
    boolean equals(Object object);

    StatusLayout wrap(Object object, BaseItem.ClickCallback callback);
}
