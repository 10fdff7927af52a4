/*
 * Drawing contract the screens render through. Pixmaps are loaded by file name and format, then
 * drawn whole or by a source rectangle, alongside pixels, lines, rectangles and full-screen
 * clears.
 */
package nl.obleren.framework;

public interface Graphics {
    public static enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format);

    public void drawPixel(int x, int y, int color);

    public void drawRect(int x, int y, int width, int height, int color);

    /**
     * GameScreen passes a tile's back and front images, its destination, its source rectangle and
     * its World.fader value as the angle, which stays within -90 to 90.
     */
    public void flip3D(Pixmap back, Pixmap front, int x, int y, int fx, int fy, int fwidth, int fheight, int angle);

    public void drawLine(int x, int y, int x2, int y2, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

    public void drawPixmap(Pixmap pixmap, int x, int y);

    public void clear(int color);

    public int getWidth();

    public int getHeight();
}
