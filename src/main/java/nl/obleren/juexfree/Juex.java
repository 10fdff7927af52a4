/*
 * Flips tiles for a tap. switchsides finds the tapped cell's value in the sequence World.slst,
 * then toggles World.zicht on each cell whose value appears at or before that index. It also seeds
 * World.fader so that updateRunning animates each flip. Constructing one plays the bite sound.
 */
package nl.obleren.juexfree;

public class Juex {
    public static final int FRONT = 0;
    public static final int BACK = 1;

    public Juex() {
        //Play bite
        if(Settings.soundEnabled) {
            Assets.bitten.play(1);
        }
    }

    public void switchsides(int a, int b) {
        int st=0;
        int switchfrom;
        switchfrom = World.lst[a][b];

        for (int r = 0; r < World.WORLD_WIDTH*World.WORLD_HEIGHT; r++) {
            // Keeps the last matching index; if the value is absent, st stays 0 and only cells
            // holding slst[0] flip.
            if(World.slst[r]==switchfrom){st=r;}
        }

        int yy = 0;
        int xx = 0;
        for(yy=0; yy < World.WORLD_HEIGHT; yy++){
            for(xx=0; xx < World.WORLD_WIDTH; xx++){
                for(int m = st; m >= 0; m--){
                    if(World.lst[xx][yy]==World.slst[m]){
                        if(World.zicht[xx][yy]==true){
                            World.zicht[xx][yy]=false;
                            World.fader[xx][yy]=89;
                        }else{
                            World.zicht[xx][yy]=true;
                            World.fader[xx][yy]=-88;
                        }

                    }
                }
            }
        }

    }
}
