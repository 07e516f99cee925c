package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

/**
 * Saves what a view shows as a picture in the device's gallery.
 */
public class ImageSaveUtil {

    /**
     * Draws the view at its current size into a bitmap and adds it to the gallery.
     *
     * @throws IOException when the gallery refuses the picture
     */
    public void saveView(Context context, View view) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String name = "IMG_" + System.currentTimeMillis();
        if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) == null) {
            throw new IOException("the gallery did not take " + name);
        }
    }
}
