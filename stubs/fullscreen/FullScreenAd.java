// Stand-in for the ad network's interstitial, written for this project: loading always hands the
// callback an ad, and showing opens AdActivity, a plain full-screen placeholder the user leaves.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ads.AdHelper;

public final class FullScreenAd {

    /** Receives the result of {@link #load}. */
    public abstract static class LoadCallback {
        public abstract void onAdLoaded(FullScreenAd ad);

        public abstract void onAdFailedToLoad(String error);
    }

    public final String unitId;

    public FullScreenAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdHelper.Request request, LoadCallback callback) {
        callback.onAdLoaded(new FullScreenAd(unitId));
    }

    public void show(Activity activity) {
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
