package callbacks;

/**
 * Stand-in for the ad SDK's initialization listener: a marker with no members.
 */
public interface Listener {
}
