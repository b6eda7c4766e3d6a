// Stand-in of the game (stubs/, not the game): the game's random numbers.
package necesse.engine.util;

import java.util.Random;

public class GameRandom extends Random {
    public static GameRandom globalRandom = new GameRandom();

    /** A number from min to max, both included. */
    public int getIntBetween(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    public boolean getChance(float chance) {
        return nextFloat() < chance;
    }
}
