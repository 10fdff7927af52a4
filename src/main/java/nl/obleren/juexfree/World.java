/*
 * Holds the state of a flip-tile picture puzzle, mostly in static fields, and advances it frame by
 * frame. Construction and each solved puzzle run the same sequence: nextlevel sizes the grid and
 * picks a photo pair, a new Juex is made, plaatsFotos sets which photo each block shows, and
 * shuffle builds the index tables. On each tick, update checks whether all blocks show one side;
 * it then either raises scannernow or starts the next level. Because the fields are static, every
 * World instance shares them.
 */
package nl.obleren.juexfree;

import java.util.Random;

import nl.obleren.framework.Pixmap;

public class World {
    static final int OFFSET_WIDTH = 36;
    static final int OFFSET_HEIGHT = 163;
    static final int SCORE_INCREMENT = 10;
	static final float TICK_INITIAL = 0.5f;
    static final float TICK_DECREMENT = 0.05f;
    public static final int MAX_WORLD_WIDTH = 8;
    public static final int MAX_WORLD_HEIGHT = 8;


    public static int posx=0;
    public static int posy=0;
    public static int level=0;
    public static boolean haslevel=false;
    public static boolean playlevel;
	/**
	 * The arrays are 9 by 9 because level is capped at 8, giving at most a 9 by 9 grid. nextlevel
	 * must run before plaatsFotos and shuffle, since both loop over WORLD_WIDTH and WORLD_HEIGHT.
	 */
	public World() {
		fields = new boolean[9][9];
        random = new Random();
		tickTime = 0;
        nextlevel();
        juex =  new Juex();
        plaatsFotos();
        shuffle();
        }

    /**
     * Resets slst and lst to identity order (index = x + width * y), then permutes them. Outside
     * playlevel only slst is scrambled and lst stays in identity order. In playlevel the first 16
     * entries are scrambled and copied row by row into a 4 by 4 lst.
     */
    private void shuffle(){
        Random rgen = new Random();
        int x,y,i,rP,tmp;
        for(y=0;y<WORLD_HEIGHT;y++)
            for(x=0;x<WORLD_WIDTH;x++)
           {
               i=x+WORLD_WIDTH*y;
               slst[i]=i;
               lst[x][y]=i;
           }

        if(!playlevel) {
            if (!haslevel) {
                level = 1;
                haslevel = true;
            }
            // Each position swaps with a random position anywhere in the range, so one entry can
            // move more than once.
            for (i = 0; i < WORLD_WIDTH * WORLD_HEIGHT; i++) {
                rP = rgen.nextInt(WORLD_WIDTH * WORLD_HEIGHT);
                tmp = slst[i];
                slst[i] = slst[rP];
                slst[rP] = tmp;
            }
        } else {
            // The fixed 4 matches level 3, which nextlevel sets in playlevel, giving a 4 by 4
            // grid.
            for (i=0;i<(4*4);i++){
                rP = rgen.nextInt(4*4);
                tmp = slst[i];
                slst[i] = slst[rP];
                slst[rP] = tmp;
            }
            for(y=0;y<4;y++)
                for(x=0;x<4;x++)
                    lst[x][y]=slst[(y*4)+x];
        }
    }
	public void blockticked(int x,int y) {
        if (Settings.soundEnabled)
            Assets.click.play(1);
	  juex.switchsides(x,y);
	}
    public void nextlevel(){
        if(!playlevel) {
            if (!haslevel) {
                level = 1;
                haslevel = true;
                lastcompleted = 0;
            } else {
                // Level 8 is the last that the 9x9 arrays hold, so it repeats; lastcompleted stays
                // below it so that each finish still runs the scanner.
                lastcompleted = Math.min(level, 7);
                level = Math.min(level + 1, 8);
            }
        } else level=3;

        // The grid side is level plus one, so level 1 gives 2 by 2 and level 8 gives 9 by 9.
        WORLD_WIDTH=level+1;
        WORLD_HEIGHT=level+1;

        // Each value of z sets both photos, so FOTO_1 and FOTO_2 always come from the same one of
        // six fixed pairs.
        int z = new Random().nextInt(6);
        if (z == 0) {FOTO_1 = Assets.pic1;}
        if (z == 0) {FOTO_2 = Assets.pic3;}
        if (z == 1) {FOTO_1 = Assets.pic2;}
        if (z == 1) {FOTO_2 = Assets.pic6;}
        if (z == 2) {FOTO_1 = Assets.pic4;}
        if (z == 2) {FOTO_2 = Assets.pic5;}
        if (z == 3) {FOTO_1 = Assets.pic7;}
        if (z == 3) {FOTO_2 = Assets.pic11;}
        if (z == 4) {FOTO_1 = Assets.pic8;}
        if (z == 4) {FOTO_2 = Assets.pic10;}
        if (z == 5) {FOTO_1 = Assets.pic9;}
        if (z == 5) {FOTO_2 = Assets.pic12;}

        // The division is integer division. At level 3, (407 - 6) / 4 gives 100, and WORLD_BLOCK_Y
        // becomes round(111.88...) = 112.
        WORLD_BLOCK = Math.round((WORLD_TOT_X - level*2) / (level+1));
        WORLD_BLOCK_Y = (int) Math.round(1.11881188*WORLD_BLOCK);

    }
    /**
     * Clears fields over the grid. It then sets each block at random to zicht true with fader 90
     * (counted in s) or zicht false with fader -90.
     */
    private void plaatsFotos() {
         for (int iY = 0; iY<WORLD_WIDTH; iY++) {

        for (int i = 0; i < WORLD_HEIGHT; i++) {
             fields[iY][i]=false;
        }
         }

        int s=0;
        for (int iY = 0; iY<WORLD_HEIGHT; iY++) {

        for (int i=0;i <WORLD_WIDTH;i++) {
        int kiesmaar = random.nextInt(2);
            if(kiesmaar==0) { zicht[i][iY]=true;fader[i][iY]=90;s++;}
            if(kiesmaar==1) { zicht[i][iY]=false;fader[i][iY]=-90;}
        }
        }

        // A layout with every block on the same side is already solved, so pick again
        if ((s==0) | (s == WORLD_HEIGHT * WORLD_WIDTH)) plaatsFotos();

    }

    public static boolean scannernow;
    public static int fotocompleted;
    public static final int[][] fader = new int[9][9];
    public static boolean[][] zicht = new boolean[9][9];
    public static int[] slst = new int[81];
    public static int[][] lst = new int[9][9];
    public static int scandir=1;
    static float tick = TICK_INITIAL;
    public static int scanx=18;
    public static int margins=16;

    public static int lastcompleted=0;

	public static int WORLD_WIDTH=0;
	public static int WORLD_HEIGHT=0;
	public static int WORLD_BLOCK=0;
    public static int WORLD_BLOCK_Y=0;
    public static Pixmap FOTO_1=null;
    public static Pixmap FOTO_2=null;
    public static int WORLD_TOT_X=407;
    public static int WORLD_TOT_Y=454;
    public static int movebutton=50;

	public boolean[][] fields;
    public R.string s;
	Random random;
	public boolean gameOver = false;
    public boolean Scanner = false;
	public int score = 0;
	float tickTime = 0;

	public Juex juex;
    
	/**
	 * Runs in fixed steps of tick seconds and carries the remainder in tickTime. A long frame runs
	 * several steps in the while loop.
	 */
	public void update(float deltaTime) {
        tickTime += deltaTime;
		while(tickTime > tick) {
            tickTime -= tick;
            int j=0;
            int f=0;
            for (int row=0;row<WORLD_HEIGHT;row++)
            { for (int z=0;z<WORLD_WIDTH;z++) {
                // j counts blocks with fader at 90 or -90 that show zicht true. Any other fader
                // value is counted in f, and f must be zero for completion.
                if ((fader[z][row]==90) | (fader[z][row]==-90)) {if (zicht[z][row]==true) j++;} else f++;
            }
            }

            // The puzzle is complete when every block shows the same side and f is zero.
            // fotocompleted is 1 when all blocks show zicht false and 2 when all show true.
            if (((j==0) | (j == WORLD_HEIGHT*WORLD_WIDTH)) & (f==0)) {
                if (j==0) fotocompleted=1;
                else fotocompleted=2;

                if(!playlevel) {
                    if ((lastcompleted!=level) ) {
                        lastcompleted = level;
                        scannernow = true;
                    }
                }

                // The level does not advance while scannernow is true, and nothing in this class
                // sets it back to false.
                if (!scannernow) {
                 nextlevel();
                 juex = new Juex();
                 plaatsFotos();
                 shuffle();}

            }

            }
		}
	}
