/*
 * Android entry point whose first screen is the LoadingScreen.
 */
package nl.obleren.juexfree;

import nl.obleren.framework.Screen;
import nl.obleren.framework.impl.AndroidGame;

public class JuexGame extends AndroidGame {
    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }
}
