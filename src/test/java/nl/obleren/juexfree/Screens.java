package nl.obleren.juexfree;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A created JuexGame whose loop is not running: the tests load the assets through its
 * LoadingScreen, then send touches to its view and update its screens by hand.
 */
class Screens {
    static JuexGame game;
    static MediaPlayer music;

    /**
     * Media info for MediaPlayer, as a device has it; the game's music player lands in music and,
     * as on a device, fails when called in a state that does not allow the call.
     */
    static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            music = player;
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
    }

    static JuexGame start() {
        media();
        World.haslevel = false;
        World.scannernow = false;
        Settings.soundEnabled = true;
        Settings.musicEnabled = true;
        game = Robolectric.buildActivity(JuexGame.class).create().get();
        game.getCurrentScreen().update(0);
        return game;
    }

    static View view() {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Touch down then up at (x, y), then one update of the current screen. */
    static void tap(int x, int y) {
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        update(0.01f);
    }

    static void update(float deltaTime) {
        game.getCurrentScreen().update(deltaTime);
        game.getCurrentScreen().present(deltaTime);
    }

    /** Lays every tile at rest on one picture. */
    static void solve() {
        for (int x = 0; x < World.WORLD_WIDTH; x++)
            for (int y = 0; y < World.WORLD_HEIGHT; y++) {
                World.zicht[x][y] = true;
                World.fader[x][y] = 90;
            }
    }
}
