package android.support.v4.media.session;

/**
 * Replacement for the base of media controller callbacks (h_2 extends it). It adds nothing.
 */
public class g_2 {
}
