package items;

/**
 * Stand-in for the item whose priority and enabled flag a priority.PriorityProvider reads.
 */
public class PriorityItem {
    public final int priority;
    public final boolean enabled;

    public PriorityItem(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }
}
