/*
 * Wraps one MediaPlayer, prepared from an asset descriptor when it is built. The isPrepared flag
 * records whether a stop has left the player needing another prepare. play, stop and pause share
 * this object's lock, so play cannot run between a stop and its flag update.
 */
package nl.obleren.framework.impl;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import nl.obleren.framework.Music;

/**
 * A MediaPlayer that is prepared again after a stop, so play always starts it.
 */
public class AndroidMusic implements Music {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                assetDescriptor.getStartOffset(), assetDescriptor.getLength());
        mediaPlayer.prepare();
        isPrepared = true;
    }

    @Override
    public synchronized void play() {
        // Checking isPlaying first makes a second play do nothing.
        if (mediaPlayer.isPlaying())
            return;
        try {
            if (!isPrepared)
                mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare music", e);
        }
    }

    @Override
    public synchronized void stop() {
        mediaPlayer.stop();
        // After stop, MediaPlayer must be prepared again before start can succeed.
        isPrepared = false;
    }

    @Override
    public synchronized void pause() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }
}
