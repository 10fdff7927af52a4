/*
 * Tests drive a real JuexGame through its screens under Robolectric. Before each test,
 * Screens.start creates the activity, resets the World flags and turns sound and music on. Each
 * tap goes through the game's view and is followed by one update, so the effect of a touch can be
 * checked as soon as tap returns. The assertions read the current screen, each screen's state
 * field and World's static grid fields (posx, posy, zicht, fader and level), which GameScreen and
 * PracticeScreen change.
 */
package nl.obleren.juexfree;

import static nl.obleren.juexfree.Screens.game;
import static nl.obleren.juexfree.Screens.solve;
import static nl.obleren.juexfree.Screens.tap;
import static nl.obleren.juexfree.Screens.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.obleren.framework.impl.AndroidGraphics;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void start() {
        Screens.start();
    }

    @Test
    public void menuOpensPlayPracticeAndHelp() {
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        // The main menu's play, practice and help buttons sit at y 370, 480 and 600 on the centre
        // line x 240.
        tap(240, 370);
        assertTrue(game.getCurrentScreen() instanceof GameScreen);

        // A new MainMenuScreen is set before each button is tried, so every button is tapped from
        // the same starting menu.
        game.setScreen(new MainMenuScreen(game));
        tap(240, 480);
        assertTrue(game.getCurrentScreen() instanceof PracticeScreen);

        game.setScreen(new MainMenuScreen(game));
        tap(240, 600);
        HelpScreen help = (HelpScreen) game.getCurrentScreen();
        // Taps on the first two help pages raise page on the same HelpScreen to 1 and then 2, and
        // the next tap, on the last page, returns to the menu.
        for (int page = 1; page < 3; page++) {
            tap(10, 10);
            assertSame(help, game.getCurrentScreen());
            assertEquals(page, help.page);
        }
        tap(10, 10);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void touchFlipsTheTileItLandsOnUntilItRests() {
        game.setScreen(new GameScreen(game));
        // level 1: 2x2 tiles of 204x228 from (36, 163)
        tap(36 + 204 + 5, 163 + 228 + 5);
        // The tap lands at (245, 396), 5 pixels past the first tile's far corner, so (245-36)/204
        // = 1 and (396-163)/228 = 1 select tile (1, 1).
        assertEquals(1, World.posx);
        assertEquals(1, World.posy);
        // One update into a flip, a tile's angle is a step off its rest value: 89 when turning
        // from 90, and -88 when turning from -90.
        boolean turning = false;
        for (int[] column : World.fader)
            for (int angle : column)
                turning |= angle == 89 || angle == -88;
        assertTrue(turning);
        // the edge pixel lies outside the grid
        tap(36, 170);
        assertEquals(1, World.posx);
        // Twenty updates of 0.01 s let every flip finish, so each tile ends at 90 if zicht is true
        // and -90 if it is false.
        for (int i = 0; i < 20; i++)
            update(0.01f);
        for (int x = 0; x < 2; x++)
            for (int y = 0; y < 2; y++)
                assertEquals(World.zicht[x][y] ? 90 : -90, World.fader[x][y]);

        // level 8's grid ends 450 below its origin: a tap under it lands on no tile
        World.level = 7;
        game.setScreen(new GameScreen(game));
        tap(200, 163 + 451);
        // posy is still 1 from the first tap, which shows that the tap 451 pixels below the origin
        // selected no tile.
        assertEquals(1, World.posy);
    }

    @Test
    public void finishedLevelSweepsTheScannerThenStartsTheNext() {
        // solve turns the grid to a finished picture, and one large update then finds the level
        // complete and sets scannernow.
        GameScreen screen = new GameScreen(game);
        game.setScreen(screen);
        solve();
        update(0.6f);
        assertTrue(World.scannernow);
        update(0.01f);
        assertEquals(GameScreen.GameState.Scanner, screen.state);
        // The cap of 200 updates, 2 seconds of game time, stops a sweep that never ends from
        // hanging the test, and the assertion below then fails instead.
        for (int i = 0; i < 200 && screen.state == GameScreen.GameState.Scanner; i++)
            update(0.01f);
        assertEquals(GameScreen.GameState.Running, screen.state);
        assertEquals(1, World.level);

        // Only after the scanner state has ended does the next large update move to level 2, whose
        // grid is 3 tiles wide.
        update(0.6f);
        assertEquals(2, World.level);
        assertEquals(3, World.WORLD_WIDTH);
    }

    @Test
    public void soundAndMusicButtonsToggle() {
        game.setScreen(new GameScreen(game));
        assertTrue(Screens.music.isPlaying());
        // The sound button is centred 98 pixels right of x 240 and the music button 98 pixels
        // left, both at y 78.
        tap(240 + 50 + 48, 78);
        assertFalse(Settings.soundEnabled);
        tap(240 - 50 - 48, 78);
        assertFalse(Settings.musicEnabled);
        assertFalse(Screens.music.isPlaying());
        // A second tap turns the music back on and restarts the player; because Screens.media set
        // the ASSERT behaviour, the test fails if the player is restarted from a state that does
        // not allow it.
        tap(240 - 50 - 48, 78);
        assertTrue(Screens.music.isPlaying());
    }

    @Test
    public void pauseImageResumesOrQuitsPlayAndPractice() {
        GameScreen play = new GameScreen(game);
        game.setScreen(play);
        // (240, 60) is the pause image; while paused, a tap at (240, 340) resumes and a tap at
        // (240, 420) quits to the menu.
        tap(240, 60);
        assertEquals(GameScreen.GameState.Paused, play.state);
        tap(240, 340);
        assertEquals(GameScreen.GameState.Running, play.state);
        tap(240, 60);
        tap(240, 420);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        assertFalse(Screens.music.isPlaying());

        // PracticeScreen has its own GameState enum but answers the same three taps.
        PracticeScreen practice = new PracticeScreen(game);
        game.setScreen(practice);
        tap(240, 60);
        assertEquals(PracticeScreen.GameState.Paused, practice.state);
        tap(240, 340);
        assertEquals(PracticeScreen.GameState.Running, practice.state);
        tap(240, 60);
        tap(240, 420);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void practiceDealsFourByFourAndAgainWhenSolved() {
        game.setScreen(new PracticeScreen(game));
        assertEquals(4, World.WORLD_WIDTH);
        // The practice grid is 4x4 with tiles 102 pixels apart, so x 245 gives (245-36)/102 = 2
        // and y 168 lies in row 0.
        tap(36 + 102 * 2 + 5, 163 + 5);
        assertEquals(2, World.posx);
        solve();
        update(0.6f);
        // A solved practice grid does not start the scanner; it is dealt again at once, so not all
        // 16 tiles remain on the picture side.
        assertFalse(World.scannernow);
        int black = 0;
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 4; y++)
                black += World.zicht[x][y] ? 1 : 0;
        assertNotEquals(16, black);
    }

    @Test
    public void drawTextAdvancesByGlyph() {
        // A new ARGB_8888 bitmap starts fully transparent, with every pixel 0, so any nonzero
        // sample is ink.
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        new GameScreen(game).drawText(new AndroidGraphics(game.getAssets(), frame), "1 .2", 0, 0);
        // '1' at 0-19, a space, '.' at 40-49, '2' at 50-69
        int[] xs = {10, 30, 45, 60, 75};
        boolean[] inked = {true, false, true, true, false};
        for (int i = 0; i < xs.length; i++)
            assertEquals("x " + xs[i], inked[i], frame.getPixel(xs[i], 10) != 0);
    }
}
