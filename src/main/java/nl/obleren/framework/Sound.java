/*
 * A short sound effect, played at a given volume.
 */
package nl.obleren.framework;

public interface Sound {
    public void play(float volume);
}
