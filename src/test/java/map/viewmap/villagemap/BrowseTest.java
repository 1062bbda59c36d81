package map.viewmap.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import map.viewmap.villagemap.NotiApp.MyApplication;
import stub.VillageServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private VillageServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static RecyclerView rows(PlaceListActivity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.list_places);
        Backend.waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /** Taps a row and builds the screen that the tap starts. */
    private static <T extends PlaceListActivity> T tap(PlaceListActivity screen, int row, Class<T> next) throws Exception {
        rows(screen, 2).getChildAt(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** From the home screen to the villages of Rajasthan / Jaipur / Amber: Kukas (no link), Achrol. */
    private Village_Ac amberVillages() throws Exception {
        Splsh_Ac home = Robolectric.setupActivity(Splsh_Ac.class);
        return tap(tap(tap(home, 1, District_Ac.class), 0, SubDestrict_Ac.class), 0, Village_Ac.class);
    }

    @Test
    public void startShowsTheStates() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        RecyclerView states = rows(Robolectric.setupActivity(Splsh_Ac.class), 2);
        assertEquals("Gujarat", text(states, 0, R.id.txtstate));
        assertEquals("2 Districts", text(states, 1, R.id.txttotalstate));
    }

    @Test
    public void aTapAtEachLevelReachesTheVillagesOfTheSubDistrict() throws Exception {
        Village_Ac villages = amberVillages();
        assertEquals("Amber", ((TextView) villages.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = rows(villages, 2);
        assertEquals("Kukas", text(list, 0, R.id.txtvillge));
        assertEquals("Achrol", text(list, 1, R.id.txtvillge));
    }

    @Test
    public void aVillageTapReportsTheOpenAndStartsMaps() throws Exception {
        Village_Ac villages = amberVillages();
        RecyclerView list = rows(villages, 2);
        int opens = server.opens("10");
        list.getChildAt(1).performClick();
        Backend.waitFor(() -> server.opens("10") == opens + 1);
        Intent maps = shadowOf(villages).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals(Uri.parse("https://www.google.com/maps/place/Achrol,+Rajasthan"), maps.getData());

        list.getChildAt(0).performClick();
        assertEquals(Uri.parse("https://www.google.co.in/maps/place/Kukas,+Rajasthan"),
                shadowOf(villages).getNextStartedActivity().getData());
    }

    @Test
    public void withNoMapsAppAVillageTapShowsTheToast() throws Exception {
        Village_Ac villages = amberVillages();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rows(villages, 2).getChildAt(1).performClick();
        assertEquals("Sorry not support in your device", ShadowToast.getTextOfLatestToast());
    }
}
