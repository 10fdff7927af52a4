/*
 * Controls for one piece of music: playback, pausing, looping and volume.
 */
package nl.obleren.framework;

public interface Music {
    public void play();

    public void stop();

    public void pause();

    public void setLooping(boolean looping);

    public void setVolume(float volume);
}
