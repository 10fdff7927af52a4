/*
 * Does all its work in a single update. It decodes every image from the assets, with backgrounds
 * and pictures in RGB565 and the rest in ARGB4444, then creates the sounds and the music, reads
 * the settings and switches to the main menu. present draws nothing, so the frame keeps its old
 * content while loading runs. A missing or undecodable asset throws a RuntimeException from
 * newPixmap or newSound, and that ends update.
 */
package nl.obleren.juexfree;

import nl.obleren.framework.Audio;
import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Graphics.PixmapFormat;
import nl.obleren.framework.Screen;

/**
 * Fills every field of Assets and loads the Settings, then shows the main menu.
 */
public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        // RGB565 takes 2 bytes per pixel and has no alpha; a 480x800 image takes 480 × 800 × 2 =
        // 768,000 bytes.
        Assets.background = g.newPixmap("background.png", PixmapFormat.RGB565);
        Assets.gamebackground = g.newPixmap("gamebackground.png", PixmapFormat.RGB565);
        Assets.practice = g.newPixmap("practice.png", PixmapFormat.RGB565);
        // ARGB4444 also takes 2 bytes per pixel but keeps 4 bits of alpha beside 4 bits per
        // colour.
        Assets.logo = g.newPixmap("logo.png", PixmapFormat.ARGB4444);
        Assets.logosmall = g.newPixmap("logosmall.png", PixmapFormat.ARGB4444);
        Assets.mainMenu = g.newPixmap("mainmenu.png", PixmapFormat.ARGB4444);
        Assets.buttons = g.newPixmap("buttons.png", PixmapFormat.ARGB4444);
        Assets.help1 = g.newPixmap("help1.png", PixmapFormat.ARGB4444);
        Assets.help2 = g.newPixmap("help2.png", PixmapFormat.ARGB4444);
        Assets.help3 = g.newPixmap("help3.png", PixmapFormat.ARGB4444);
        Assets.numbers = g.newPixmap("numbers.png", PixmapFormat.ARGB4444);
        Assets.pause = g.newPixmap("pause.png", PixmapFormat.ARGB4444);
        Assets.pic1 = g.newPixmap("pic1.png", PixmapFormat.RGB565);
        Assets.pic2 = g.newPixmap("pic2.png", PixmapFormat.RGB565);
        Assets.pic3 = g.newPixmap("pic3.png", PixmapFormat.RGB565);
        Assets.pic4 = g.newPixmap("pic4.png", PixmapFormat.RGB565);
        Assets.pic5 = g.newPixmap("pic5.png", PixmapFormat.RGB565);
        Assets.pic6 = g.newPixmap("pic6.png", PixmapFormat.RGB565);
        Assets.pic7 = g.newPixmap("pic7.png", PixmapFormat.RGB565);
        Assets.pic8 = g.newPixmap("pic8.png", PixmapFormat.RGB565);
        Assets.pic9 = g.newPixmap("pic9.png", PixmapFormat.RGB565);
        Assets.pic10 = g.newPixmap("pic10.png", PixmapFormat.RGB565);
        Assets.pic11 = g.newPixmap("pic11.png", PixmapFormat.RGB565);
        Assets.pic12 = g.newPixmap("pic12.png", PixmapFormat.RGB565);
        Assets.num_black = g.newPixmap("num_black.png", PixmapFormat.RGB565);
        Assets.num_white = g.newPixmap("num_white.png", PixmapFormat.RGB565);
        Assets.scanner = g.newPixmap("scanner.png", PixmapFormat.ARGB4444);
        Assets.scanner2 = g.newPixmap("scanner2.png", PixmapFormat.ARGB4444);
        Assets.dot = g.newPixmap("dot.png", PixmapFormat.ARGB4444);

        Audio a = game.getAudio();
        Assets.click = a.newSound("click.wav");
        Assets.bitten = a.newSound("bitten.wav");
        Assets.scannersound = a.newSound("scanner.wav");
        Assets.frankie = a.newMusic("frankie.wav");

        // Settings load before the menu appears, and the menu checks soundEnabled on its first
        // tap.
        Settings.load(game.getFileIO());
        // setScreen disposes this screen and updates the menu once, so the same render pass goes
        // on to present the menu.
        game.setScreen(new MainMenuScreen(game));
    }

    @Override
    public void present(float deltaTime) {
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
