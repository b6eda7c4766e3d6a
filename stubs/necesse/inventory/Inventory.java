// Stand-in of the game (stubs/, not the game): numbered slots of item stacks; a stack whose amount falls to 0
// leaves its slot empty. With no clients to sync, marking it dirty does nothing here.
package necesse.inventory;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
    private final InventoryItem[] slots;

    public Inventory(int size) {
        slots = new InventoryItem[size];
    }

    public InventoryItem getItem(int slot) {
        InventoryItem item = slots[slot];
        return item != null && item.getAmount() > 0 ? item : null;
    }

    public void setItem(int slot, InventoryItem item) {
        slots[slot] = item;
    }

    /** Adds to a stack of the same item, else to the first empty slot; false when there is no room. */
    public boolean addItem(InventoryItem item) {
        int empty = -1;
        for (int slot = 0; slot < slots.length; slot++) {
            InventoryItem present = getItem(slot);
            if (present == null) {
                if (empty < 0) empty = slot;
            } else if (present.item.getStringID().equals(item.item.getStringID())) {
                present.setAmount(present.getAmount() + item.getAmount());
                return true;
            }
        }
        if (empty >= 0) slots[empty] = item;
        return empty >= 0;
    }

    public List<InventoryItem> items() {
        return Arrays.stream(slots).filter(Objects::nonNull).filter(item -> item.getAmount() > 0)
                .collect(Collectors.toList());
    }

    public void markDirty() {
    }
}
