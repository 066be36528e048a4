// Stand-in for the ad network's banner helper, written for this project: it shows a plain
// placeholder banner and builds empty ad requests. No ad is fetched.
package ads;

import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdHelper {

    /** An ad request; the stand-in carries no targeting. */
    public static final class Request {
    }

    /** Puts a placeholder banner of the given unit into the container. */
    public static void showBanner(int count, FrameLayout container, String unitId, WindowManager windowManager) {
        TextView banner = new TextView(container.getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(230, 230, 230));
        banner.setMinHeight((int) (50 * container.getResources().getDisplayMetrics().density));
        banner.setTag(unitId);
        container.removeAllViews();
        container.addView(banner);
    }

    public static Request newRequest() {
        return new Request();
    }
}
