package device;

import java.util.concurrent.locks.ReentrantLock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's screen: Robolectric's SurfaceView has no surface, so this one gives
 * every SurfaceView a canvas on one 480x800 bitmap, the screen that the launcher and tests look at.
 */
@Implements(SurfaceView.class)
public class DeviceSurface extends ShadowSurfaceView {
    public static final ReentrantLock lock = new ReentrantLock();
    private static Bitmap screen;

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private Canvas canvas;

        @Override
        public Canvas lockCanvas() {
            lock.lock();
            if (canvas == null)
                canvas = new Canvas(screen());
            return canvas;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lock.unlock();
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * The screen; hold the lock while reading it so that no frame is half drawn.
     */
    public static synchronized Bitmap screen() {
        if (screen == null)
            screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        return screen;
    }
}
