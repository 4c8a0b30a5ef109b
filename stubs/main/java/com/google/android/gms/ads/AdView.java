// Stand-in for the ad SDK, which is not served here: an empty banner that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * The ad size and ad unit attributes in the layout are ignored in this stub, unlike the SDK's
     * AdView, which reads them here.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is fetched: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
