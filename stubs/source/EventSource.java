package source;

/**
 * Stand-in for the ad SDK factory interface: makes a new object on each call.
 */
public interface EventSource {
    Object e_4();
}
