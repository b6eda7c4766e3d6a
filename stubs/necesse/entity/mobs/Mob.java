// Stand-in of the game (stubs/, not the game): any creature in a level, at a position in it.
package necesse.entity.mobs;

public class Mob {
    public float x;
    public float y;

    public void setPos(float x, float y, boolean isDirect) {
        this.x = x;
        this.y = y;
    }
}
