// Stand-in of the game (stubs/, not the game): any creature in a level.
package necesse.entity.mobs;

public class Mob {
}
