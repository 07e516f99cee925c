/*
 * Maps a status message of type T to the popup item class to show.
 */
package app.menu;

import popupitem.BaseItem;

public interface CallbackConverter<T> {
    Class<? extends BaseItem> convert(T msg);
}
