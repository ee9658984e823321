// Stand-in for the ad service (Google Mobile Ads): a banner's place in a layout; no ad is fetched or shown,
// it only keeps the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, unlike the real AdView, which is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AdRequest request;

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request that this banner was last asked to load. */
    public AdRequest getLoadedRequest() {
        return request;
    }
}
