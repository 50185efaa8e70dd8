package android.support.v4.media.session;

/**
 * Replacement for a plain media library object that the Handler m_2 of kind 1 holds and leaves
 * alone. It has no state.
 */
public class u_2 {
}
