/*
 * Holds one pair of integer coordinates, jx and jy.
 */
package nl.obleren.juexfree;

public class JuexPart {
    public int jx;
    public int jy ;

    public JuexPart(int x, int y) {
        this.jx = x;
        this.jy = y;
    }
}
