package callbacks;

import daily.horoscope.face.MainActivity;

import fullscreen.FullScreenAd;

/**
 * Keeps a loaded interstitial on the activity; after a failure the activity's ad stays null, so
 * back skips the ad.
 */
public class InterstitialCallback extends FullScreenAd.LoadCallback {
    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FullScreenAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        activity.interstitialAd = null;
    }
}
