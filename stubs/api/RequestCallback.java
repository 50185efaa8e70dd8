package api;

/**
 * Stand-in for the Play services client handed to a remote call (see client.RequestHolder).
 */
public interface RequestCallback {
}
