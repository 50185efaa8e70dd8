package android.support.v4.media.session;

import android.os.IInterface;

/**
 * Replacement for the media session's extra binder interface (carried in the token's {@code k};
 * c_2 is the client side). It has no calls of its own here.
 */
public interface e_2 extends IInterface {
}
