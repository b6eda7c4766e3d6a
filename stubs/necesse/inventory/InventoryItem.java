// Stand-in of the game (stubs/, not the game): a stack of one kind of item.
package necesse.inventory;

import necesse.inventory.item.Item;

public class InventoryItem {
    public final Item item;
    private int amount;

    public InventoryItem(String stringID) {
        this(stringID, 1);
    }

    public InventoryItem(String stringID, int amount) {
        this.item = new Item(stringID);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return item.getStringID() + " x" + amount;
    }
}
