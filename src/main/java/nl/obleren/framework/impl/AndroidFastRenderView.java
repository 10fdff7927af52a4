/*
 * The framebuffer is the same bitmap that AndroidGraphics draws into, so screens draw between the
 * lock and the post of each pass. resume and pause must alternate: resume starts a fresh thread
 * with running set, and pause clears the volatile flag the loop reads, then blocks until that
 * thread ends its current pass.
 */
package nl.obleren.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: updates and presents the current screen, then scales
 * the frame onto the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    Thread renderThread = null;
    SurfaceHolder holder;
    volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
        // Focus lets the view receive the key events that AndroidInput listens for.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // no canvas until the surface is there
            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                continue;

            // Nanoseconds to seconds: a gap of 16,666,667 ns gives about 0.0167 s.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().present(deltaTime);

            // The canvas clip bounds give the target rectangle, so the frame is stretched to fill
            // them without keeping its aspect ratio.
            canvas.getClipBounds(dstRect);
            canvas.drawBitmap(framebuffer, null, dstRect, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
