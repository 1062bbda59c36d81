package map.viewmap.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import map.viewmap.villagemap.Search_acti.Search_village;
import stub.VillageServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private VillageServer server;
    private ActivityController<Search_village> screen;
    private Search_village search;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Splsh_Ac home = Robolectric.setupActivity(Splsh_Ac.class);
        home.findViewById(R.id.txt_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(Search_village.class, intent).setup();
        search = screen.get();
        list = search.findViewById(R.id.listViewGetNetworkUSer);
    }

    /** Types into a field and lets the search timer run out. */
    private void type(int field, String text) {
        ((EditText) search.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private void waitForRows(int count) throws Exception {
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0);
    }

    private String row(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static Set<Thread> volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher).collect(Collectors.toSet());
    }

    @Test
    public void aSearchListsTheVillagesAndAStateNarrowsIt() throws Exception {
        type(R.id.edt_search, "ku");
        waitForRows(2);
        assertEquals("Kukma", row(0, R.id.txtvillge));
        assertEquals("Gujarat / Kutch / Bhuj", row(0, R.id.txt_path));

        search.findViewById(R.id.txt_advamcce).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.edt_state).getVisibility());
        Set<Thread> threads = volleyThreads();
        type(R.id.edt_state, "Raj");
        assertTrue("a later search starts no new request threads", threads.containsAll(volleyThreads()));
        waitForRows(1);
        assertEquals("Kukas", row(0, R.id.txtvillge));
        assertEquals("Rajasthan / Jaipur / Amber", row(0, R.id.txt_path));

        type(R.id.edt_search, "k");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aDistrictAloneSearches() throws Exception {
        search.findViewById(R.id.txt_advamcce).performClick();
        type(R.id.edt_District, "Kutch");
        waitForRows(4);
        assertEquals("Gujarat / Kutch / Bhuj", row(0, R.id.txt_path));
    }

    @Test
    public void aResultTapReportsTheOpenAndStartsMaps() throws Exception {
        type(R.id.edt_search, "ku");
        waitForRows(2);
        int opens = server.opens("5");
        list.getChildAt(0).performClick();
        Backend.waitFor(() -> server.opens("5") == opens + 1);
        Intent maps = shadowOf(search).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertEquals(Uri.parse("https://www.google.com/maps/place/Kukma,+Gujarat"), maps.getData());

        list.getChildAt(1).performClick();
        assertEquals(Uri.parse("https://www.google.co.in/maps/place/Kukas,+Rajasthan"),
                shadowOf(search).getNextStartedActivity().getData());

        shadowOf(search.getApplication()).checkActivities(true);
        list.getChildAt(0).performClick();
        assertEquals("Sorry not support in your device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noResultOffersToSendTheVillage() throws Exception {
        type(R.id.edt_search, "zzz");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No Record Found...!", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(search.isFinishing());

        type(R.id.edt_search, "zzzz");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(Village_not_foung.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }

    @Test
    public void theBackArrowGoesBack() {
        search.findViewById(R.id.img_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void leavingBeforeTheTimerRunsOutSearchesNothing() throws Exception {
        ((EditText) search.findViewById(R.id.edt_search)).setText("zzz");
        search.findViewById(R.id.img_back).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedRequestAsksToTryAgain() throws Exception {
        String baseUrl = Splsh_Ac.baseUrl;
        Splsh_Ac.baseUrl = "http://localhost:1/";
        try {
            type(R.id.edt_search, "ku");
            Backend.waitFor(() -> "Please Try again".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, search.findViewById(R.id.txt_norecord).getVisibility());
        } finally {
            Splsh_Ac.baseUrl = baseUrl;
        }
    }
}
