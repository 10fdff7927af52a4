/*
 * Tests World and Juex directly, without an activity. World keeps its grid, tile state and level
 * in static fields, so @Before resets the flags that World reads, and each test builds a World
 * before setting the arrays by hand. zicht picks a tile's side, and fader holds its angle, which
 * is 90 or -90 at rest.
 */
package nl.obleren.juexfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {
    @Before
    public void firstStart() {
        Settings.soundEnabled = false;
        World.haslevel = false;
        World.scannernow = false;
        World.playlevel = false;
    }

    @Test
    public void gridAndBlockSizesFollowTheLevel() {
        World world = new World();
        // A new World starts at level 1 with a 2x2 grid of 202 by 226 pixel tiles; two calls to
        // nextlevel reach level 3, with 4 rows of 100 by 112.
        assertEquals(1, World.level);
        assertEquals(2, World.WORLD_WIDTH);
        assertEquals(202, World.WORLD_BLOCK);
        assertEquals(226, World.WORLD_BLOCK_Y);
        world.nextlevel();
        world.nextlevel();
        assertEquals(4, World.WORLD_HEIGHT);
        assertEquals(100, World.WORLD_BLOCK);
        assertEquals(112, World.WORLD_BLOCK_Y);
    }

    @Test
    public void switchsidesFlipsTilesOfTheValuesUpToTheTappedOne() {
        new World();
        int[] order = {2, 0, 3, 1};
        for (int x = 0; x < 2; x++)
            for (int y = 0; y < 2; y++) {
                World.slst[x + 2 * y] = order[x + 2 * y];
                World.lst[x][y] = x + 2 * y;
                World.zicht[x][y] = false;
                World.fader[x][y] = -90;
            }
        // value 0 is second in slst: the tiles holding 2 and 0 turn
        new Juex().switchsides(0, 0);
        // Tile (x, y) holds the value x + 2y, so tile (0, 0) holds 0 and tile (0, 1) holds 2;
        // exactly those two tiles turn to zicht true, and a tile leaving -90 starts at -88.
        assertTrue(World.zicht[0][0]);
        assertEquals(-88, World.fader[0][0]);
        assertTrue(World.zicht[0][1]);
        assertFalse(World.zicht[1][0]);
        assertFalse(World.zicht[1][1]);

        // a value slst lacks: only the tile of slst[0] turns back
        World.lst[1][1] = 9;
        new Juex().switchsides(1, 1);
        assertFalse(World.zicht[0][1]);
        // A tile turning away from 90 starts at 89, while tile (0, 0), which holds the value 0,
        // keeps its side.
        assertEquals(89, World.fader[0][1]);
        assertTrue(World.zicht[0][0]);
        assertFalse(World.zicht[1][1]);
    }

    @Test
    public void finishedGridStartsTheScannerOnceAndWaitsForIt() {
        World world = new World();
        for (int x = 0; x < 2; x++)
            for (int y = 0; y < 2; y++) {
                World.zicht[x][y] = false;
                World.fader[x][y] = -90;
            }
        // A grid with every tile on the back side at rest also counts as finished: one update sets
        // scannernow and counts one completed picture, and while scannernow stays true a further
        // update leaves the level at 1.
        world.update(0.6f);
        assertTrue(World.scannernow);
        assertEquals(1, World.fotocompleted);
        world.update(0.6f);
        assertEquals(1, World.level);

        // Clearing scannernow plays the part of the sweep ending, so the next update moves to
        // level 2 without starting the scanner again.
        World.scannernow = false;
        world.update(0.6f);
        assertEquals(2, World.level);
        assertFalse(World.scannernow);

        // level 8, the last that the 9x9 arrays hold, repeats and each finish runs the scanner
        World.level = 7;
        world = new World();
        for (int i = 0; i < 2; i++) {
            for (int x = 0; x < 9; x++)
                for (int y = 0; y < 9; y++) {
                    World.zicht[x][y] = false;
                    World.fader[x][y] = -90;
                }
            world.update(0.6f);
            assertTrue(World.scannernow);
            World.scannernow = false;
            world.update(0.6f);
        }
        // After two finishes the level is still 8 rather than 9 or 10.
        assertEquals(8, World.level);
    }
}
