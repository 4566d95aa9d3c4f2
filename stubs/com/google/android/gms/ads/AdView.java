// Stand-in for the Google Mobile Ads SDK's banner AdView, which no registry here serves: a View
// that a layout can hold and that shows nothing. No network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the real AdView starts loading a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
