/*
 * Drives JuexGame through Robolectric's lifecycle, with DeviceSurface as the surface shadow. The
 * render thread runs on its own, so every expectation after the start is polled with waitFor. The
 * test follows one path: the loading screen, every Assets field set, the menu on screen, a tap on
 * the first item, music playing, a pause from the activity, and the back key stopping the music.
 */
package nl.obleren.juexfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceSurface;

/**
 * The activity as Android starts it, with the game's own loop thread drawing onto the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class)
public class JuexGameTest {
    @Test
    public void startsOnLoadingScreenShowsMenuAndPlays() throws Exception {
        Screens.media();
        World.haslevel = false;
        ActivityController<JuexGame> controller = Robolectric.buildActivity(JuexGame.class).create();
        JuexGame game = controller.get();
        // Only create has run, so no resume has started the loop yet and the start screen is still
        // current.
        assertTrue(game.getCurrentScreen() instanceof LoadingScreen);

        controller.start().resume().visible();
        waitFor(() -> game.getCurrentScreen() instanceof MainMenuScreen);
        for (Field field : Assets.class.getFields())
            assertNotNull(field.getName(), field.get(null));
        BitmapFactory.Options rgb565 = new BitmapFactory.Options();
        rgb565.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        int menuColour = BitmapFactory.decodeStream(game.getAssets().open("mainmenu.png"), null, rgb565).getPixel(0, 0);
        // The screen pixel at 240, 400 must match the menu image's top-left pixel, decoded as
        // RGB_565 like the frame.
        waitFor(() -> screenPixel(240, 400) == menuColour);

        // y 370 falls in the first menu row, 320 to 429, which opens GameScreen.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 370, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 240, 370, 0));
        waitFor(() -> game.getCurrentScreen() instanceof GameScreen);
        waitFor(() -> Screens.music.isPlaying());

        // the activity's pause pauses the play
        controller.pause();
        assertEquals(GameScreen.GameState.Paused, ((GameScreen) game.getCurrentScreen()).state);

        // the back key reaches the screen, which stops the music
        controller.resume();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !Screens.music.isPlaying());
        controller.pause();
    }

    static int screenPixel(int x, int y) {
        DeviceSurface.lock.lock();
        try {
            return DeviceSurface.screen().getPixel(x, y);
        } finally {
            DeviceSurface.lock.unlock();
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms each, about 10 seconds, then asserts once more so a
        // timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
            Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }
}
