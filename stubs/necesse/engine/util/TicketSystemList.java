// Stand-in of the game (stubs/, not the game): draws objects by weight, each holding a number of tickets.
package necesse.engine.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TicketSystemList<T> {
    private final List<Integer> tickets = new ArrayList<>();
    private final List<T> objects = new ArrayList<>();

    /** Returns this list, typed as the caller needs, so that calls chain from a new list. */
    @SuppressWarnings("unchecked")
    public <R> TicketSystemList<R> addObject(int tickets, T object) {
        this.tickets.add(tickets);
        objects.add(object);
        return (TicketSystemList<R>) this;
    }

    public int getTotalTickets() {
        return tickets.stream().mapToInt(Integer::intValue).sum();
    }

    public T getRandomObject(Random random) {
        int ticket = random.nextInt(getTotalTickets());
        for (int i = 0; i < objects.size(); i++) {
            ticket -= tickets.get(i);
            if (ticket < 0) return objects.get(i);
        }
        return null;
    }
}
