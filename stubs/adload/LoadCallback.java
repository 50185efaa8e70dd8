package adload;

import aderror.LoadError;

/**
 * Stand-in for the ad SDK's load callback base. The stand-in loaders call onAdLoaded
 * with the blank ad, on the main looper.
 */
public abstract class LoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
