/*
 * Contract a game offers its screens: access to input, files, graphics and audio, plus switching
 * and reading the current screen.
 */
package nl.obleren.framework;

public interface Game {

    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();

}
