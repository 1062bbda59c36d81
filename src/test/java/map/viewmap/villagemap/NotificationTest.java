package map.viewmap.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a notification the way the SDK does when one is tapped. */
    private void open(JSONObject additionalData, String actionId) throws Exception {
        JSONObject custom = new JSONObject().put("i", "notification-1");
        if (additionalData != null) {
            custom.put("a", additionalData);
        }
        JSONObject payload = new JSONObject().put("alert", "New villages").put("title", "Village Map")
                .put("custom", custom.toString());
        if (actionId != null) {
            payload.put("actionId", actionId);
        }
        OneSignal.handleNotificationOpen(app, new JSONArray().put(payload), false, "notification-1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenWithDataAndAnActionBringsTheHomeScreenAndItsToast() throws Exception {
        open(new JSONObject().put("activityToBeOpened", "SecAct"), "ActionOne");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Splsh_Ac.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenWithNoDataStartsNothing() throws Exception {
        open(null, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
