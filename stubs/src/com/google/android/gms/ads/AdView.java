// Stand-in for the ads library's banner view, so that the app builds and runs without the ad
// service: it inflates from layout XML and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only the layout-inflation constructor exists here; the library's AdView also takes a bare
 * Context.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in has no ad service to ask, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
