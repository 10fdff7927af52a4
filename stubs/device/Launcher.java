package device;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

import nl.obleren.juexfree.JuexGame;

/**
 * Stand-in for the device: starts JuexGame under Robolectric as Android would, with a screen
 * (DeviceSurface) and media info for MediaPlayer, then plays the steps of the file named by the
 * system property "steps", one a line: "tap X Y", "back", "wait MS", "shot FILE.png".
 * Not a test: mvn test -Dtest=Launcher -Dsteps=FILE runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        // Every media source reports a 60000 ms duration here, whereas on a device the duration
        // comes from the file itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<JuexGame> controller = Robolectric.buildActivity(JuexGame.class).setup();
        Activity activity = controller.get();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            String[] step = line.trim().split("\\s+");
            if (step[0].equals("tap")) {
                float x = Float.parseFloat(step[1]), y = Float.parseFloat(step[2]);
                long down = SystemClock.uptimeMillis();
                activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                // The two stamps are 50 ms apart, but both events are dispatched at once, unlike a
                // device, where the up arrives later.
                activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
            } else if (step[0].equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step[0].equals("wait")) {
                Thread.sleep(Long.parseLong(step[1]));
            } else if (step[0].equals("shot")) {
                if (!DeviceSurface.lock.tryLock(5, TimeUnit.SECONDS))
                    throw new IllegalStateException("no frame: the game's loop has stopped");
                try (OutputStream out = new FileOutputStream(step[1])) {
                    DeviceSurface.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    DeviceSurface.lock.unlock();
                }
            }
            // Posted main-thread work runs only here, after each step, not continuously as on a
            // device.
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().stop().destroy();
    }
}
