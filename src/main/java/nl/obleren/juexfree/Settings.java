package nl.obleren.juexfree;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import nl.obleren.framework.FileIO;

/**
 * Sound and music switches and the best scores, best first, kept in one file.
 */
public class Settings {
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static int[] highscores = new int[] {0, 0, 0, 0, 0};

    static final String FILE = ".juex";

    /**
     * A first start has no file yet and keeps the defaults.
     */
    public static void load(FileIO files) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(files.readFile(FILE)))) {
            soundEnabled = Boolean.parseBoolean(in.readLine());
            musicEnabled = Boolean.parseBoolean(in.readLine());
            for (int i = 0; i < highscores.length; i++) {
                highscores[i] = Integer.parseInt(in.readLine());
            }
        } catch (IOException | NumberFormatException e) {
            // keep the defaults
        }
    }

    public static void save(FileIO files) {
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(files.writeFile(FILE)))) {
            out.write(soundEnabled + "\n");
            out.write(musicEnabled + "\n");
            for (int score : highscores) {
                out.write(score + "\n");
            }
        } catch (IOException e) {
            // the settings stay as they are in memory
        }
    }

    public static void addScore(int score) {
        for (int i = 0; i < highscores.length; i++) {
            if (highscores[i] < score) {
                for (int j = highscores.length - 1; j > i; j--)
                    highscores[j] = highscores[j - 1];
                highscores[i] = score;
                break;
            }
        }
    }
}
