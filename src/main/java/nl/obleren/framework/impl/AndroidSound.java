/*
 * Plays one loaded sample from a shared SoundPool by its id.
 */
package nl.obleren.framework.impl;

import android.media.SoundPool;

import nl.obleren.framework.Sound;

public class AndroidSound implements Sound {
    final SoundPool soundPool;
    final int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        // Same volume on left and right, priority 0, no loop, normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
