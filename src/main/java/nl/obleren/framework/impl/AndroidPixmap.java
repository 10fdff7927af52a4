/*
 * Holds the decoded Bitmap that AndroidGraphics reads when it draws this pixmap.
 */
package nl.obleren.framework.impl;

import android.graphics.Bitmap;

import nl.obleren.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
    final Bitmap bitmap;

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
