/*
 * Static holders for the images, sounds and music that the screens draw and play. Every field
 * starts as null until something outside this class assigns it, so assets must be loaded before a
 * screen uses them; GameScreen's constructor touches Assets.frankie at once.
 */
package nl.obleren.juexfree;

import nl.obleren.framework.Music;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Sound;

public class Assets {
    public static Pixmap background;
    public static Pixmap logo;
    public static Pixmap logosmall;
    public static Pixmap mainMenu;
    public static Pixmap buttons;
    public static Pixmap help1;
    public static Pixmap help2;
    public static Pixmap help3;
    /**
     * Digit strip read by drawText. Each digit is 20 px wide at x = digit*20, a 10 px '.' sits at
     * x = 200, and glyphs are 32 px tall.
     */
    public static Pixmap numbers;
    public static Pixmap pause;
    public static Pixmap pic1;
    public static Pixmap pic2;
    public static Pixmap pic3;
    public static Pixmap pic4;
    public static Pixmap pic5;
    public static Pixmap pic6;
    public static Pixmap pic7;
    public static Pixmap pic8;
    public static Pixmap pic9;
    public static Pixmap pic10;
    public static Pixmap pic11;
    public static Pixmap pic12;
    public static Pixmap scanner;
    public static Pixmap scanner2;
    public static Pixmap dot;
    public static Pixmap gamebackground;
    public static Sound click;
    public static Sound bitten;
    public static Sound scannersound;
    public static Music frankie;
    public static Pixmap practice;
    public static Pixmap num_black;
    public static Pixmap num_white;
}
