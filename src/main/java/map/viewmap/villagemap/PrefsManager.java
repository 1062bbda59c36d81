package map.viewmap.villagemap;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, opened once at start by MyApplication.
 */
public class PrefsManager {
    private final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("villagemap", Context.MODE_PRIVATE);
    }
}
