package priority;

/**
 * Stand-in for the library interface that reads an item's priority and enabled flag.
 */
public interface PriorityProvider {
    int d(Object item);

    boolean f(Object item);
}
