// Stand-in for the StartApp ad SDK's Banner, which no registry here serves: a View that a layout
// can hold and that shows nothing. No network, no ads.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
