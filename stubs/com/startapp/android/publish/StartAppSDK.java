// Stand-in for the StartApp ad SDK's entry point, which no registry here serves: init takes the
// app id and does nothing. No network, no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
