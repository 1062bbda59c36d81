/*
 * Handles a tapped OneSignal notification. When the payload has additional data, it brings
 * Splsh_Ac forward through the application context. When an action button was tapped, it shows a
 * toast naming that button.
 */
package map.viewmap.villagemap.NotiApp;

import android.content.Intent;
import android.widget.Toast;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import map.viewmap.villagemap.Splsh_Ac;

import org.json.JSONObject;

/**
 * This NotificationOpenedHandler is used to run code when a notification is opened.
 *
 */

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType type = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customKey;

        if (data != null) {
            // optString with a null fallback gives null when the key is absent, and the null
            // checks below rely on that.
            customKey = data.optString("activityToBeOpened", null);
            if (customKey != null && customKey.equals("AnotherActivity")) {

                Intent in1 = new Intent(MyApplication.getAppContext(), Splsh_Ac.class);
                // NEW_TASK is required because the intent is started from the application context,
                // not from an activity. REORDER_TO_FRONT brings a running Splsh_Ac forward instead
                // of stacking a new one.
                in1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_NEW_TASK);

                MyApplication.getAppContext().startActivity(in1);
            }
            else if (customKey != null && customKey.equals("SecAct"))

            {
                Intent  in1 = new Intent(MyApplication.getAppContext(), Splsh_Ac.class);
                in1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_NEW_TASK);

                MyApplication.getAppContext().startActivity(in1);
            }
            else{
                // This covers every other case, including a payload with no activityToBeOpened
                // key. It opens the same screen with the same flags, so any payload with
                // additional data leads to Splsh_Ac.
                Intent  in1 = new Intent(MyApplication.getAppContext(), Splsh_Ac.class);
                in1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(in1);
            }
        }

        // ActionTaken means a button on the notification was tapped rather than its body. Action
        // IDs other than ActionOne and ActionTwo show nothing.
        if (type == OSNotificationAction.ActionType.ActionTaken) {
            if (result.action.actionID.equals("ActionOne")) {
                Toast.makeText(MyApplication.getAppContext(), "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            } else if (result.action.actionID.equals("ActionTwo")) {
                Toast.makeText(MyApplication.getAppContext(), "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
