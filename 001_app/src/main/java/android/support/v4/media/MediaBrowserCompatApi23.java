/*
 * Adapts the framework MediaBrowser item lookup to a callback that receives a Parcel instead of a
 * MediaItem. createItemCallback wraps an ItemCallback in a proxy, and getItem casts its Object
 * arguments back, so its third argument must come from createItemCallback.
 */
package android.support.v4.media;

import android.media.browse.MediaBrowser;
import android.os.Parcel;

class MediaBrowserCompatApi23 {
    interface ItemCallback {
        void onItemLoaded(Parcel item);
        void onError(String itemId);
    }

    public static Object createItemCallback(ItemCallback callback) {
        return new ItemCallbackProxy<>(callback);
    }

    public static void getItem(Object mediaBrowserObj, String mediaId, Object itemCallbackObj) {
        ((MediaBrowser) mediaBrowserObj).getItem(mediaId, (MediaBrowser.ItemCallback) itemCallbackObj);
    }

    static class ItemCallbackProxy<T extends ItemCallback> extends MediaBrowser.ItemCallback {
        protected final T mItemCallback;

        public ItemCallbackProxy(T callback) {
            mItemCallback = callback;
        }

        @Override
        public void onError(String itemId) {
            mItemCallback.onError(itemId);
        }

        @Override
        public void onItemLoaded(MediaBrowser.MediaItem item) {
            // A null item is forwarded as a null Parcel instead of being written out.
            if (item == null) {
                mItemCallback.onItemLoaded(null);
                return;
            }
            // The parcel is neither rewound nor recycled here, so the receiver reads it from
            // position 0 and releases it.
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            mItemCallback.onItemLoaded(parcel);
        }
    }
}
