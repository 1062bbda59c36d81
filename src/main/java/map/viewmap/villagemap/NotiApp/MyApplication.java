/*
 * Sets up the app once per process: it creates a PrefsManager, initializes Mobile Ads, keeps the
 * application context in a static field, and starts OneSignal with the open and receive handlers.
 */
package map.viewmap.villagemap.NotiApp;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import map.viewmap.villagemap.PrefsManager;

public class MyApplication extends Application {
    private static Context context;

    public static Context getAppContext() {
        return MyApplication.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new PrefsManager(this);

        MobileAds.initialize(this);
        // Assigned before OneSignal starts, because the open handler builds its intents and toasts
        // from getAppContext, which returns null until this runs.
        MyApplication.context = getApplicationContext();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
