package ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view: a plain empty view that keeps its unit id, its
 * size and the last request it was asked to load. Nothing is fetched or drawn.
 */
public class BannerView extends FrameLayout {
    private String adUnitId;
    private BannerSize adSize;
    public AdLoadRequest lastRequest;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    /** Records the request; the banner stays empty. */
    public void load(AdLoadRequest request) {
        this.lastRequest = request;
    }
}
