package map.viewmap.villagemap;

import android.app.Activity;
import android.content.Context;

/**
 * Screen transitions, applied right after a screen is left or another is started.
 */
public class ActivityHelper {

    public static void afterBackPressed(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void afterActivityStart(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
