/*
 * Runs the practice mode. It builds a World with playlevel set, and each frame sends grid taps to
 * World.blockticked, handles pause and the scan sweep, and draws numbered tiles where World.lst
 * places them. Unlike GameScreen it has no sound or music buttons, no back-key handling, no level
 * number and no flip animation. States change through independent if tests, so a handler that
 * switches state lets the next one run in the same frame.
 */
package nl.obleren.juexfree;

import java.util.List;

import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Screen;

public class PracticeScreen extends Screen {
    public PracticeScreen(Game game) {
        super(game);
        // Set before the World is built; GameScreen sets this static flag to false. No music is
        // started here.
        World.playlevel = true;
        world = new World();

    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();


        if(state == GameState.Ready)
            updateReady(touchEvents);
        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if(state == GameState.Paused)
            updatePaused(touchEvents);
        if(state == GameState.GameOver)
            updateGameOver(touchEvents);
        if(state == GameState.Scanner)
            updateScanner(deltaTime);
    }
    private void updateReady(List<Input.TouchEvent> touchEvents) {
        if(touchEvents.size() > 0)
            state = GameState.Running;

    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Pausing also pauses the music; resuming from the pause menu only changes the
                // state and does not restart it.
                if (event.x >= 184 && event.x < 304 && event.y<130) {
                    if (Settings.soundEnabled) {
                        Assets.click.play(1);
                    }
                    state = GameState.Paused;
                    Assets.frankie.pause();
                    return;
                }
            }

            // touch down
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                // The bounds use WORLD_TOT_X and WORLD_TOT_Y rather than the per-cell sums
                // GameScreen uses. The cell index is found the same way, so x = OFFSET_WIDTH +
                // 2*(WORLD_BLOCK+2) + 1 gives column 2.
                if (event.x > World.OFFSET_WIDTH && event.x < World.WORLD_TOT_X + World.OFFSET_WIDTH) {
                    if(event.y > World.OFFSET_HEIGHT && event.y < World.WORLD_TOT_Y + World.OFFSET_HEIGHT){
                        // check which tile x,y
                        int block = Math.round((event.x - World.OFFSET_WIDTH)/(World.WORLD_BLOCK+2));
                        int blocky = Math.round((event.y - World.OFFSET_HEIGHT)/(World.WORLD_BLOCK_Y+2));
                        posx = "" + block;
                        posy = "" + blocky;
                        World.posx=block;
                        World.posy=blocky;
                        world.blockticked(block,blocky);

                    }
                }
            }

        }
        // No sound plays here; updateScanner plays it during the sweep.
        if(World.scannernow) {
            state = GameState.Scanner;
        }
        world.update(deltaTime);

        if(world.gameOver) {
            if(Settings.soundEnabled) {
                Assets.bitten.play(1);
            }
            state = GameState.GameOver;
        }

        // Checked last, so it overrides GameOver when both flags are set.
        if(world.Scanner) {
            state = GameState.Scanner;
        }


    }

    /**
     * Same hit box as GameScreen: x 91 to 390 and y 300 to 465, where the part up to y = 382
     * resumes play.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // touch up
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                if(event.x > 90 && event.x <= 300 + 90 &&
                        event.y >= 300 && event.y <= 165 + 300) {
                    if(event.y <= 82 + 300) {
                        if (Settings.soundEnabled) {
                            Assets.click.play(1);
                        }
                        state = GameState.Running;
                        return;
                    }

                    if(event.y > 82 + 300) {
                        if (Settings.soundEnabled) {
                            // The music is stopped only while sound is enabled.
                            Assets.frankie.stop();
                            Assets.click.play(1);
                        }
                        game.setScreen(new MainMenuScreen(game));
                        return;
                    }
                }

            }
        }
    }

    private void updateGameOver(List<Input.TouchEvent> touchEvents) {

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // touch up
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                if(event.x >= 128 && event.x <= 192 &&
                        event.y >= 200 && event.y <= 264) {
                    if (Settings.soundEnabled) {
                        Assets.click.play(1);
                    }
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
            }
        }
    }

    /**
     * Plays the scanner sound on every rightward call while scanx is at most 31, so it can sound
     * several times per sweep depending on where scanx starts. Otherwise the sweep matches
     * GameScreen: step px per call, right to WORLD_TOT_X + OFFSET_WIDTH and back to OFFSET_WIDTH.
     */
    public void updateScanner(float deltaTime) {
        if(Settings.soundEnabled && World.scandir==1 && World.scanx<=31) {
            Assets.scannersound.play(1);
        }
        if(World.scandir==1) {
            if(World.scanx-World.margins<=World.WORLD_TOT_X+World.OFFSET_WIDTH-World.margins) {
                World.scanx += step;
            }
        }

        // On the turning call this undoes the last step, and the next block steps left again, so
        // the call ends one step below the peak.
        if(World.scandir==1 && World.scanx-World.margins>World.WORLD_TOT_X+World.OFFSET_WIDTH-World.margins) {
            World.scandir=0;
            World.scanx -= step;
        }

        if(World.scandir==0) {
            if(World.scanx-World.margins>World.OFFSET_WIDTH-World.margins) {
                World.scanx -= step;
            }
        }

        if(World.scandir==0 && World.scanx-World.margins<=World.OFFSET_WIDTH-World.margins) {
            World.scannernow=false;
            state = GameState.Running;
            World.scandir=1;
        }

    }

    /**
     * Draws the practice overlay over the background, then the logo, the tiles and the state
     * overlay.
     */
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // draw background
        g.drawPixmap(Assets.gamebackground,0,0);
        g.drawPixmap(Assets.practice, 0,0);
        g.drawPixmap(Assets.logosmall, 184, 10);
        drawWorld(world);

        if(state == GameState.Ready)
            drawReadyUI();
        if(state == GameState.Running)
            drawRunningUI();
        if(state == GameState.Paused)
            drawPausedUI();
        if(state == GameState.GameOver)
            drawGameOverUI();
        if(state == GameState.Scanner) {
            drawScannerUI();
        }
    }

    /**
     * Walks the 16 sequence positions with fixed 4 by 4 loops, not WORLD_WIDTH and WORLD_HEIGHT.
     * For index i = b + h*4 it takes tile (b, h) of the number sheet and draws it where slst[i]
     * currently sits in lst, so each number moves with its value. For example, i = 5 uses source
     * cell (1, 1).
     */
    private void drawWorld(World world) {
        Graphics g = game.getGraphics();
        int h = 0;
        int b = 0;
        Pixmap fotoPixmap = null;
        int[] PoX = new int[16];
        int[] PoY = new int[16];
        int i = 0;
        int yy = 0;
        int xx = 0;
        for(h = 0; h < 4; h++){
            for(b = 0; b < 4; b++){
                i = b+h*4;
                // The colour follows zicht at the source cell (b, h), not at the cell the tile is
                // drawn at.
                if(World.zicht[b][h] == true){
                    fotoPixmap = Assets.num_black;
                }if(World.zicht[b][h] == false){
                    fotoPixmap = Assets.num_white;
                }
                // find where the i-th number in the sequence currently lies
                for(yy=0; yy < 4; yy++){
                    for(xx=0; xx < 4; xx++){
                        // If slst[i] appears in several cells, the last one scanned wins. If it is
                        // missing, PoX and PoY keep their fresh 0 and the tile lands at cell (0,
                        // 0).
                        if(World.lst[xx][yy]==World.slst[i]){
                            PoX[i]=xx;
                            PoY[i]=yy;
                        }
                    }
                }

                // Destination and source share the (WORLD_BLOCK+2) by (WORLD_BLOCK_Y+2) cell size;
                // only the destination adds the OFFSET origin.
                g.drawPixmap(fotoPixmap, (World.WORLD_BLOCK+2)*PoX[i]+1+World.OFFSET_WIDTH, (World.WORLD_BLOCK_Y+2)*PoY[i]+1+World.OFFSET_HEIGHT, (World.WORLD_BLOCK+2)*b+1, (World.WORLD_BLOCK_Y+2)*h+1, World.WORLD_BLOCK+2, World.WORLD_BLOCK_Y+2);

            }

        }

    }

    private void drawReadyUI() {
    }

    private void drawRunningUI() {
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.pause, 90, 300);

    }

    private void drawGameOverUI() {

        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.buttons, 128, 200, 0, 128, 64, 64);
    }

    private void drawScannerUI() {
        // the vertical scanner follows the horizontal one at a fixed ratio
        int scany=(int) Math.round(World.scanx*1.11881188)-(World.margins*3);
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.scanner, World.scanx-World.margins,World.OFFSET_HEIGHT-World.margins);
        g.drawPixmap(Assets.scanner2,World.OFFSET_WIDTH-World.margins-4,scany+World.OFFSET_HEIGHT);
        g.drawPixmap(Assets.dot, World.scanx-World.margins-16,scany+World.OFFSET_HEIGHT-16);
    }

    public void drawText(Graphics g, String line, int x, int y) {
        int len = line.length();
        for (int i = 0; i < len; i++) {
            char character = line.charAt(i);

            if (character == ' ') {
                x += 20;
                continue;
            }

            int srcX = 0;
            int srcWidth = 0;
            if(character == '.'){
                srcX = 200;
                srcWidth = 10;
            }else {
                srcX = (character - '0') * 20;
                srcWidth = 20;
            }

            g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 32);
            x += srcWidth;
        }
    }


    /**
     * As in GameScreen, the score is saved only after the game is over.
     */
    @Override
    public void pause() {

        if(state == GameState.Running)
            state = GameState.Paused;

        if(world.gameOver) {
            Settings.addScore(world.score);
            Settings.save(game.getFileIO());
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    enum GameState {
        Ready,
        Running,
        Paused,
        GameOver,
        Scanner
    }

    GameState state = GameState.Running;
    World world;
    int oldScore = 0;
    String score = "0";
    String posx = "0";
    String posy = "0";

    public String  eriktest;
    public int scanx = 0;

    /**
     * Scanner speed in pixels per call, used in both sweep directions.
     */
    int step=6;


}
