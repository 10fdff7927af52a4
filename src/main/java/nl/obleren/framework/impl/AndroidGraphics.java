/*
 * Draws into the framebuffer through a Canvas bound to it, so every call changes the frame that
 * the render view later stretches onto the surface. Pixmaps are decoded from assets in a chosen
 * bitmap config, and each draw casts them back to AndroidPixmap, so only pixmaps made here may be
 * passed in. The paint, rects and matrix are reused by every call rather than made new per draw.
 */
package nl.obleren.framework.impl;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import nl.obleren.framework.Graphics;
import nl.obleren.framework.Pixmap;

public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    Paint paint;
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();
    Matrix matrix = new Matrix();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
        // whole pixels, as the screens' coordinates mean
        paint.setAntiAlias(false);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        // Any format other than RGB565 and ARGB4444 falls back to ARGB_8888.
        Config config = null;
        if (format == PixmapFormat.RGB565)
            config = Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            config = Config.ARGB_4444;
        else
            config = Config.ARGB_8888;

        Options options = new Options();
        options.inPreferredConfig = config;

        Bitmap bitmap = null;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
        // decodeStream returns null, rather than throwing, when it cannot decode the data as an
        // image.
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");

        return new AndroidPixmap(bitmap);
    }

    @Override
    public void clear(int color) {
        // Only the red, green and blue bytes are kept: 0xFF336699 draws 0x33, 0x66 and 0x99, and
        // the alpha is ignored.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
    }

    @Override
    public void drawPixel(int x, int y, int color) {
        paint.setColor(color);
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // Width and height become the right and bottom edges, so (10, 10, 20, 20) fills x and y
        // from 10 to 29.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void flip3D(Pixmap back, Pixmap front, int x, int y, int fx, int fy, int fwidth, int fheight, int angle) {
        // A negative angle shows the back pixmap; zero or above shows the front.
        Bitmap bitmap = ((AndroidPixmap) (angle < 0 ? back : front)).bitmap;
        // seen turned about its vertical middle: flat at -90 and 90, edge-on at 0
        float turn = (float) Math.abs(Math.sin(Math.toRadians(angle)));
        // Scaling x by turn about half the width keeps the strip centred. At 30 degrees turn is
        // 0.5, so a strip 100 wide spans 25 to 75 before it moves to x, y.
        matrix.setScale(turn, 1, fwidth / 2f, 0);
        matrix.postTranslate(x, y);

        // The source region is drawn at the origin; only the matrix places and squeezes it.
        srcRect.set(fx, fy, fx + fwidth, fy + fheight);
        dstRect.set(0, 0, fwidth, fheight);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        canvas.restore();
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        // The destination is the same size as the source, so the region is copied unscaled with
        // its top-left at x, y.
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
