/*
 * Wires the framework together when Android creates the activity. One RGB_565 framebuffer is
 * shared by the render view, which shows it, and by AndroidGraphics, which screens draw into.
 * Touches are scaled from display pixels to frame pixels. Subclasses give the first screen through
 * getStartScreen, and the lifecycle callbacks keep the screen and the render thread in step.
 */
package nl.obleren.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import nl.obleren.framework.Audio;
import nl.obleren.framework.FileIO;
import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input;
import nl.obleren.framework.Screen;

/**
 * The activity that runs a Game: it draws into a 480x800 frame that the view scales to the screen.
 */
public abstract class AndroidGame extends Activity implements Game {
    static final int FRAME_WIDTH = 480;
    static final int FRAME_HEIGHT = 800;

    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which onCreate calls last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Example: a 1080x1920 display gives scaleX 480/1080 ≈ 0.444 and scaleY 800/1920 ≈ 0.417,
        // so a touch at x 540 maps to frame x 240.
        float scaleX = (float) FRAME_WIDTH / display.widthPixels;
        float scaleY = (float) FRAME_HEIGHT / display.heightPixels;

        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, scaleX, scaleY);
        screen = getStartScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread stops first, so the screen is never updated while it pauses.
        renderView.pause();
        screen.pause();

        if (isFinishing())
            screen.dispose();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        // The old screen is paused and disposed before the new one resumes. update(0) runs the new
        // screen once with no elapsed time before it becomes current.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
