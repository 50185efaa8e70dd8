package aderror;

/**
 * Stand-in for the ad SDK's load error: holds the message in {@code b}. The stand-in
 * loaders never fail, so only callers and tests build one.
 */
public class LoadError {
    public final String b;

    public LoadError(String message) {
        this.b = message;
    }
}
