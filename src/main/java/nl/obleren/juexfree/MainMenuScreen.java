/*
 * Each frame takes the touch queue and ignores everything except finger lifts inside the 300x330
 * menu box at 90, 320. The row of the lift picks the next screen. present draws the background,
 * the logo and the menu image.
 */
package nl.obleren.juexfree;

import java.util.List;

import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input.TouchEvent;
import nl.obleren.framework.Screen;

/**
 * The menu image holds three items of ITEM_HEIGHT, top to bottom: Play, Practice and Help.
 */
public class MainMenuScreen extends Screen {
    static final int MENU_X = 90;
    static final int MENU_Y = 320;
    static final int MENU_WIDTH = 300;
    static final int ITEM_HEIGHT = 110;

    public MainMenuScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (TouchEvent event : touchEvents) {
            // The bounds are half-open, and 3 × 110 = 330, so y from 320 to 649 hits and 650 is
            // outside.
            if (event.type != TouchEvent.TOUCH_UP || event.x < MENU_X || event.x >= MENU_X + MENU_WIDTH
                    || event.y < MENU_Y || event.y >= MENU_Y + 3 * ITEM_HEIGHT)
                continue;

            if (Settings.soundEnabled)
                Assets.click.play(1);
            // Example: y 370 gives (370 − 320) / 110 = 0, GameScreen; y 450 gives 130 / 110 = 1,
            // PracticeScreen.
            int item = (event.y - MENU_Y) / ITEM_HEIGHT;
            if (item == 0)
                game.setScreen(new GameScreen(game));
            else if (item == 1)
                game.setScreen(new PracticeScreen(game));
            else
                game.setScreen(new HelpScreen(game));
            // Once the screen has changed, the rest of this batch of events is dropped.
            return;
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.background, 0, 0);
        g.drawPixmap(Assets.logo, 40, 60);
        g.drawPixmap(Assets.mainMenu, MENU_X, MENU_Y);
    }

    /**
     * Leaving the menu, for a screen or for another app, keeps the settings.
     */
    @Override
    public void pause() {
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
