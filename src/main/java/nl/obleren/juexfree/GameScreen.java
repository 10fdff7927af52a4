/*
 * Runs the scored game. It builds a World, starts the looping music, and each frame turns touches
 * into sound and music toggles, a pause, or tile taps passed to World.blockticked, then advances
 * the world. A GameState value picks which update and draw helpers run, and the world's
 * scannernow, Scanner and gameOver flags move the state to Scanner or GameOver. Tile flips are
 * animated through World.fader: Juex.switchsides seeds it, updateRunning steps it toward ±90, and
 * drawWorld reads it to choose between a flip and a plain draw.
 */
package nl.obleren.juexfree;

import java.util.List;

import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Screen;

public class GameScreen extends Screen {
    public GameScreen(Game game) {
        super(game);
        // Set before the World is built; PracticeScreen sets the same static flag to true.
        World.playlevel = false;
        world = new World();
        Assets.frankie.setVolume(.4f);
        Assets.frankie.setLooping(true);
        // Music starts only when both sound and music are on. Looping is set regardless, so a
        // later play from the music button keeps repeating.
        if(Settings.soundEnabled && Settings.musicEnabled){
            Assets.frankie.play();
        }
    }

    /**
     * Each state test is a separate if, not an else-if, so a handler that changes the state lets
     * the next matching handler run in the same frame on the same events. For example, a Running
     * frame that sets Scanner also runs updateScanner at once. updateKeys runs in every state.
     */
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<Input.KeyEvent> keyEvents = game.getInput().getKeyEvents();
        if(state == GameState.Ready)
            updateReady(touchEvents);
        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        updateKeys(keyEvents);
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

    /**
     * The first back key stops the music and ends the scan of the list; no state or screen change
     * happens here.
     */
    private void updateKeys(List<Input.KeyEvent> keyEvents) {

        if(keyEvents.size() > 0){
            int len = keyEvents.size();
            for(int i = 0; i < len; i++) {
                Input.KeyEvent event = keyEvents.get(i);
                    if(event.keyCode == android.view.KeyEvent.KEYCODE_BACK){
                        Assets.frankie.stop();
                        return;
                     }
            }
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {

        // advance the flip animation of each tile
        for(int yyy = 0; yyy < World.WORLD_HEIGHT; yyy++){
            for(int xxx = 0; xxx < World.WORLD_WIDTH; xxx++){
                if(World.zicht[xxx][yyy]==true){
                    // The parity of fader encodes direction. switchsides seeds -88 (even) for a
                    // tile turning to true and 89 (odd) for one turning to false. Even values
                    // climb by 10, from -88 through 82 to 92, and are then clamped to 90, which
                    // makes 18 steps. A true tile sitting at exactly -90 does not move.
                    if(World.fader[xxx][yyy]%2==0 && World.fader[xxx][yyy] < 90 && World.fader[xxx][yyy] !=-90) {
                        World.fader[xxx][yyy] += 10;
                    }
                }else if(World.zicht[xxx][yyy]==false){
                    // Odd values fall by 10, from 89 through -81 to -91, and are then clamped to
                    // -90. Java's remainder is -1 for negative odd numbers, so the odd test still
                    // holds below zero.
                    if(World.fader[xxx][yyy]%2!=0 && World.fader[xxx][yyy] > -90 && World.fader[xxx][yyy] !=90){
                        World.fader[xxx][yyy] -= 10;
                    }
                }
                // Clamping lands the animation exactly on ±90, the two values drawWorld treats as
                // at rest.
                if(World.fader[xxx][yyy]<-90){
                    World.fader[xxx][yyy]=-90;
                }else if(World.fader[xxx][yyy]>90){
                    World.fader[xxx][yyy]=90;
                }
            }
        }

        // check if event is from music, sound, pause or the grid
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);

            // touch up
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Sound button hit box: 96 by 96 at (movebutton+240, 30), strict on all sides,
                // matching where present draws it. Turning sound on plays a click; turning it off
                // is silent.
                if (event.x > World.movebutton+240 && event.x < World.movebutton+240+96 && event.y > 30 && event.y < 126) {
                        Settings.soundEnabled = !Settings.soundEnabled;
                        if (Settings.soundEnabled) {
                            Assets.click.play(1);
                        }

                }

                // The music button mirrors the sound button about x = 240. Turning music on calls
                // play directly, without the sound check the constructor applies.
                if (event.x > 240-World.movebutton-96 && event.x < 240-World.movebutton && event.y > 30 && event.y < 126) {
                    Settings.musicEnabled = !Settings.musicEnabled;
                    if (Settings.soundEnabled) {
                        Assets.click.play(1);
                    }

                    if(Settings.musicEnabled){
                        Assets.frankie.play();
                    }

                    if(!Settings.musicEnabled){
                        Assets.frankie.stop();
                    }

                }

                // The pause area spans x 184 to 303 above y = 130 and covers the small logo. The
                // tests are independent, so a touch inside both a button and this area does both.
                // Returning skips the remaining events and this frame's world update.
                if (event.x >= 184 && event.x < 304 && event.y<130) {
                    if (Settings.soundEnabled) {
                        Assets.click.play(1);
                    }
                    state = GameState.Paused;
                    return;
                }
            }

            // touch down
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                    // The grid origin is (36, 163). Cells are WORLD_BLOCK + 2 apart across and
                    // WORLD_BLOCK_Y + 2 apart down, matching drawWorld. The bounds are the drawn
                    // grid's and strict, so the edge pixels fall outside the grid.
                    if (event.x > World.OFFSET_WIDTH && event.x < (World.WORLD_BLOCK+2)*World.WORLD_WIDTH + World.OFFSET_WIDTH) {
                        // Example: a touch at x = OFFSET_WIDTH + 2*(WORLD_BLOCK+2) + 1 gives a
                        // quotient just over 2 and so column 2; the strict lower bounds keep both
                        // indices from going negative.
                        if(event.y > World.OFFSET_HEIGHT && event.y < (World.WORLD_BLOCK_Y+2)*World.WORLD_HEIGHT + World.OFFSET_HEIGHT){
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

        // scannernow is read before world.update, so a flag raised while handling the taps above
        // is acted on this frame. The scanner sound plays once per scan, because later frames run
        // updateScanner instead of this method until the sweep ends.
        if(World.scannernow) {
            state = GameState.Scanner;
            if (Settings.soundEnabled) {
                Assets.scannersound.play(1);
            }
        }
        world.update(deltaTime);

        // Scores are recorded in pause, not here.
        if(world.gameOver) {
            if(Settings.soundEnabled) {
                Assets.bitten.play(1);
            }
            state = GameState.GameOver;
        }

        // Checked last, so when gameOver and Scanner are both set in one frame, the state ends as
        // Scanner.
        if(world.Scanner) {
            state = GameState.Scanner;
        }
    }

    /**
     * The pause image is drawn at (90, 300), and its hit box runs x 91 to 390 and y 300 to 465. A
     * tap up to y = 382 resumes play. A tap below that, such as y = 400, stops the music and opens
     * the main menu.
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
                        state = GameState.Running;
                        if (Settings.soundEnabled) {
                            Assets.click.play(1);
                        }
                        return;
                    }

                    if(event.y > 82 + 300) {
                        if (Settings.soundEnabled) {
                            Assets.click.play(1);
                        }
                        Assets.frankie.stop();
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
     * Moves World.scanx by step pixels per call and ignores deltaTime. margins appears on both
     * sides of each test and cancels out. The sweep therefore runs right while scanx <=
     * WORLD_TOT_X + OFFSET_WIDTH, then left until scanx <= OFFSET_WIDTH, where it clears
     * scannernow and returns to Running.
     */
    public void updateScanner(float deltaTime) {
        if(World.scandir==1) {
            if(World.scanx-World.margins<=World.WORLD_TOT_X+World.OFFSET_WIDTH-World.margins) {
                World.scanx += step;
            }
        }

        // On the turning call the blocks chain. With E = WORLD_TOT_X + OFFSET_WIDTH and scanx = E,
        // scanx goes to E+6, back to E, then on to E-6. The drawn position therefore never passes
        // E.
        if(World.scandir==1 && World.scanx-World.margins>World.WORLD_TOT_X+World.OFFSET_WIDTH-World.margins) {
            World.scandir=0;
            World.scanx -= step;
        }

        if(World.scandir==0) {
            if(World.scanx-World.margins>World.OFFSET_WIDTH-World.margins) {
                World.scanx -= step;
            }
        }

        // scandir is reset to 1 so the next scan sweeps right again from where this one stopped,
        // within one step of OFFSET_WIDTH.
        if(World.scandir==0 && World.scanx-World.margins<=World.OFFSET_WIDTH-World.margins) {
            World.scannernow=false;
            state = GameState.Running;
            World.scandir=1;
        }

    }

    /**
     * Draws back to front: background, logo, tiles, the two toggle buttons, the state overlay,
     * then the level number on top. The number is centred at 20 px per digit, so level 12 is 40 px
     * wide, starts at width/2 - 20, and sits 150 px above the bottom.
     */
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // draw background
        g.drawPixmap(Assets.gamebackground,0,0);
        g.drawPixmap(Assets.logosmall, 184, 10);
        drawWorld(world);
        // Each button sprite is drawn first. When its option is off, the sheet region at (96, 0)
        // is drawn over it; both buttons share that overlay.
        if(Settings.soundEnabled) {
            g.drawPixmap(Assets.buttons, World.movebutton+240, 30, 0, 0, 96, 96);
        }else {
            g.drawPixmap(Assets.buttons, World.movebutton+240, 30, 0, 0, 96, 96);
            g.drawPixmap(Assets.buttons, World.movebutton+240, 30, 96, 0, 96, 96);
        }

        if(Settings.musicEnabled){
            g.drawPixmap(Assets.buttons, 240-96-World.movebutton,30,0,96,96,96);
        }else{
            g.drawPixmap(Assets.buttons, 240-96-World.movebutton,30,0,96,96,96);
            g.drawPixmap(Assets.buttons, 240-96-World.movebutton,30,96,0,96,96);
        }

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

        // draw level number
        drawText(g, ""+ World.level, g.getWidth() / 2 - ((""+ World.level).length()*20) / 2, g.getHeight() - 150);
    }

    /**
     * Each tile draws its own (WORLD_BLOCK+2) by (WORLD_BLOCK_Y+2) slice of a full-size picture.
     * The source rectangle is the cell's grid position, and the destination adds the OFFSET
     * origin. zicht picks whether FOTO_1 or FOTO_2 faces up.
     */
    private void drawWorld(World world) {
        Graphics g = game.getGraphics();
        int h = 0;
        int b = 0;
        Pixmap fotoPixmap = null;
        Pixmap fotoPixmapBack = null;
        for(h = 0; h < World.WORLD_HEIGHT; h++){
            for(b = 0; b < World.WORLD_WIDTH; b++){
                    if(World.zicht[b][h] == true){
                        fotoPixmap = World.FOTO_1;
                        fotoPixmapBack = World.FOTO_2;
                    }else if(World.zicht[b][h] == false){
                        fotoPixmap = World.FOTO_2;
                        fotoPixmapBack = World.FOTO_1;
                    }

                // At fader ±90 the tile is at rest and is drawn plainly. Any other value means the
                // tile is mid-flip, so it goes to flip3D with fader as the angle, the current face
                // in front and the other behind.
                if(World.fader[b][h]!=-90 && World.fader[b][h] !=90) {
                    g.flip3D(fotoPixmapBack, fotoPixmap, (World.WORLD_BLOCK+2)*b+1+World.OFFSET_WIDTH, (World.WORLD_BLOCK_Y+2)*h+1+World.OFFSET_HEIGHT, (World.WORLD_BLOCK+2)*b+1, (World.WORLD_BLOCK_Y+2)*h+1, World.WORLD_BLOCK+2, World.WORLD_BLOCK_Y+2, World.fader[b][h]);
                }else {
                    g.drawPixmap(fotoPixmap, (World.WORLD_BLOCK+2)*b+1+World.OFFSET_WIDTH, (World.WORLD_BLOCK_Y+2)*h+1+World.OFFSET_HEIGHT, (World.WORLD_BLOCK+2)*b+1, (World.WORLD_BLOCK_Y+2)*h+1, World.WORLD_BLOCK+2, World.WORLD_BLOCK_Y+2);
                }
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

    /**
     * Example: scanx = 100 gives scany = round(111.88) - 3*margins = 112 - 3*margins. The dot is
     * drawn 16 px left of and above (scanx - margins, scany + OFFSET_HEIGHT).
     */
    private void drawScannerUI() {
        // the vertical scanner follows the horizontal one at a fixed ratio
        int scany=(int) Math.round(World.scanx*1.11881188)-(World.margins*3);
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.scanner, World.scanx-World.margins,World.OFFSET_HEIGHT-World.margins);
        g.drawPixmap(Assets.scanner2,World.OFFSET_WIDTH-World.margins-4,scany+World.OFFSET_HEIGHT);
        g.drawPixmap(Assets.dot, World.scanx-World.margins-16,scany+World.OFFSET_HEIGHT-16);
    }

    /**
     * Only digits, '.' and space map into the numbers strip, and a space just advances 20 px.
     * Example: "1.5" draws source x 20 at x, source x 200 at x+20, and source x 100 at x+30.
     */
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
     * The score is added and saved through FileIO only when the world is over, so leaving mid-game
     * records nothing.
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

    int step=6;


}
