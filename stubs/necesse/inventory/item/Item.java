// Stand-in of the game (stubs/, not the game): a kind of item, by string ID.
package necesse.inventory.item;

public class Item {
    private final String stringID;

    public Item(String stringID) {
        this.stringID = stringID;
    }

    public String getStringID() {
        return stringID;
    }
}
