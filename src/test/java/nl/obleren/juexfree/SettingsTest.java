/*
 * Checks that Settings keeps sound, music and the high scores across a fresh start of the game,
 * and that addScore keeps the five best scores from high to low.
 */
package nl.obleren.juexfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void savedSettingsAreLoadedAtTheNextStart() {
        Screens.start();
        // a first start has no file and keeps the defaults
        assertTrue(Settings.soundEnabled);
        assertTrue(Settings.musicEnabled);

        Settings.soundEnabled = false;
        Settings.highscores = new int[] {50, 40, 30, 20, 10};
        // the menu saves when it is left
        Screens.game.setScreen(new HelpScreen(Screens.game));
        // The scores are cleared before the restart, so the assertion passes only if they are read
        // back from what the menu saved.
        Settings.highscores = new int[5];
        Screens.start();
        assertFalse(Settings.soundEnabled);
        assertTrue(Settings.musicEnabled);
        assertArrayEquals(new int[] {50, 40, 30, 20, 10}, Settings.highscores);
    }

    @Test
    public void addScoreKeepsTheBestInOrder() {
        Settings.highscores = new int[] {50, 40, 30, 20, 10};
        // 35 is placed before 30, and the lowest score, 10, drops off the end.
        Settings.addScore(35);
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, Settings.highscores);
        // A score below all five is dropped, and the list stays as it was.
        Settings.addScore(5);
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, Settings.highscores);
    }
}
