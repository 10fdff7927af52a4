/*
 * Each frame drains the touch queue. Every finger lift plays the click when sound is on and moves
 * to the next page. present draws the current page over the whole frame from 0, 0.
 */
package nl.obleren.juexfree;

import java.util.List;

import nl.obleren.framework.Game;
import nl.obleren.framework.Input.TouchEvent;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Screen;

/**
 * Shows the help pages in turn; a tap moves on, and after the last the main menu comes back.
 */
public class HelpScreen extends Screen {
    final Pixmap[] pages = {Assets.help1, Assets.help2, Assets.help3};
    int page = 0;

    public HelpScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (TouchEvent event : touchEvents) {
            if (event.type != TouchEvent.TOUCH_UP)
                continue;
            if (Settings.soundEnabled)
                Assets.click.play(1);
            // page goes up before the check. The third lift makes it 3, equal to pages.length, so
            // the menu takes over and return skips any remaining events.
            if (++page == pages.length) {
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        game.getGraphics().drawPixmap(pages[page], 0, 0);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
