// Stand-in for the StartApp ad SDK's interstitial, which no registry here serves: it loads
// nothing and shows nothing. No network, no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    /**
     * Always false: no ad shown.
     */
    public boolean showAd() {
        return false;
    }
}
