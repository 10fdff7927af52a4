/*
 * Checks the Android framework classes under Robolectric: touch scaling and queueing, the flip3D
 * turn, pixmap loading, and each drawing call on a 480x800 ARGB_8888 frame. The frame and graphics
 * are fields, and JUnit makes a new instance for each test, so every test starts from a new blank
 * bitmap.
 */
package nl.obleren.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.obleren.framework.Graphics.PixmapFormat;
import nl.obleren.framework.Input.TouchEvent;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    final AndroidGraphics graphics = new AndroidGraphics(RuntimeEnvironment.getApplication().getAssets(), frame);

    @Test
    public void touchesAreScaledToTheFrameAndKeysPassed() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Scales of 0.5 and 2 halve x and double y, so the differing expected values show which
        // axis each one scaled.
        AndroidInput input = new AndroidInput(view, 0.5f, 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // The move must be dropped, which is why two touches are expected rather than three.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 210, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 220, 110, 0));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        List<TouchEvent> touches = input.getTouchEvents();
        assertEquals(2, touches.size());
        assertEquals(TouchEvent.TOUCH_DOWN, touches.get(0).type);
        // 200 × 0.5 = 100 and 100 × 2 = 200; the lift gives 220 × 0.5 = 110 and 110 × 2 = 220.
        assertEquals(100, touches.get(0).x);
        assertEquals(200, touches.get(0).y);
        assertEquals(TouchEvent.TOUCH_UP, touches.get(1).type);
        assertEquals(110, touches.get(1).x);
        assertEquals(220, touches.get(1).y);
        // A second read is empty because the first one took the list.
        assertTrue(input.getTouchEvents().isEmpty());
        assertEquals(KeyEvent.KEYCODE_BACK, input.getKeyEvents().get(0).keyCode);
    }

    @Test
    public void flip3DShowsBackOrFrontBySignAndTurnsEdgeOn() {
        AndroidPixmap back = flat(Color.BLUE);
        AndroidPixmap front = flat(Color.RED);
        // At 80 degrees turn is about 0.985, so the red strip spans about x 100.8 to 199.2 and
        // covers 110.
        graphics.flip3D(back, front, 100, 100, 0, 0, 100, 100, 80);
        assertEquals(Color.RED, frame.getPixel(110, 150));
        graphics.flip3D(back, front, 100, 100, 0, 0, 100, 100, -80);
        assertEquals(Color.BLUE, frame.getPixel(110, 150));

        graphics.clear(0);
        // At 5 degrees turn is about 0.087, so the strip is about 8.7 wide, from 145.6 to 154.4; x
        // 110 stays black after clear(0).
        graphics.flip3D(back, front, 100, 100, 0, 0, 100, 100, 5);
        assertEquals(Color.RED, frame.getPixel(150, 150));
        assertEquals(Color.BLACK, frame.getPixel(110, 150));
    }

    @Test
    public void pixmapsLoadInEachFormatAndEveryCallDraws() {
        assertEquals(Bitmap.Config.RGB_565, load(PixmapFormat.RGB565).getConfig());
        assertEquals(Bitmap.Config.ARGB_8888, load(PixmapFormat.ARGB8888).getConfig());
        assertNotNull(load(PixmapFormat.ARGB4444));
        assertEquals(480, graphics.getWidth());
        assertEquals(800, graphics.getHeight());

        graphics.clear(Color.GREEN);
        assertEquals(Color.GREEN, frame.getPixel(0, 0));
        graphics.drawRect(10, 10, 20, 20, Color.RED);
        // A rect starting at 10 with size 20 ends at 29, so 30 is outside it.
        assertEquals(Color.RED, frame.getPixel(29, 29));
        assertEquals(Color.GREEN, frame.getPixel(30, 30));
        graphics.drawLine(0, 50, 100, 50, Color.BLUE);
        assertEquals(Color.BLUE, frame.getPixel(50, 50));
        graphics.drawPixel(5, 5, Color.WHITE);
        assertEquals(Color.WHITE, frame.getPixel(5, 5));

        AndroidPixmap pic = new AndroidPixmap(load(PixmapFormat.ARGB8888));
        int colour = pic.bitmap.getPixel(0, 0);
        graphics.drawPixmap(pic, 200, 200, 0, 0, 10, 10);
        // The 10x10 copy placed at 200 covers 200 to 209, so pixel 210 lies past it.
        assertEquals(colour, frame.getPixel(209, 209));
        assertNotEquals(colour, frame.getPixel(210, 210));
        graphics.drawPixmap(pic, 10, 300);
        // The whole picture is drawn unscaled from 10, 300, so this assert needs its pixel at 409,
        // 457 to match its pixel at 0, 0.
        assertEquals(colour, frame.getPixel(10 + 409, 300 + 457));
    }

    /**
     * Loads the same asset in the given format and unwraps its bitmap to inspect the config.
     */
    Bitmap load(PixmapFormat format) {
        return ((AndroidPixmap) graphics.newPixmap("pic1.png", format)).bitmap;
    }

    static AndroidPixmap flat(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return new AndroidPixmap(bitmap);
    }
}
