package map.viewmap.villagemap.NotiApp;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * This NotificationReceivedHandler is used to run code when a notification
 * is received. This is not designed to modify the payload of the notification.
 *
 */

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;

        // Additional data is optional in a payload, so it is null-checked before reading.
        if (data != null) {
            data.optString("customkey", null);
        }
    }
}
