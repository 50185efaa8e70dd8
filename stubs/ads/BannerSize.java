package ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad size: an adaptive size is just the width it was made for.
 */
public class BannerSize {
    private final int width;

    public BannerSize(int width) {
        this.width = width;
    }

    /** Gives a size of the given width in dp. */
    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width);
    }

    public int getWidth() {
        return width;
    }
}
