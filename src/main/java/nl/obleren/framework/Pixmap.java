package nl.obleren.framework;

/**
 * An image loaded by Graphics.newPixmap; only Graphics draws it.
 */
public interface Pixmap {
}
