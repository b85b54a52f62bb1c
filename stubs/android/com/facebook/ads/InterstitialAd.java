// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): just what the app calls.
// It has no ads: loadAd reports that through the listener's onError, and no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(this, new AdError("No ad available: stand-in ad service"));
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
