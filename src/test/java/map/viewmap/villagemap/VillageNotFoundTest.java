package map.viewmap.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.VillageServer;

@RunWith(RobolectricTestRunner.class)
public class VillageNotFoundTest {
    private VillageServer server;
    private Village_not_foung form;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        form = Robolectric.setupActivity(Village_not_foung.class);
    }

    private void fill(int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void aReportReachesTheServerAndClosesTheForm() throws Exception {
        int reports = server.reports().size();
        fill(R.id.edt_village, "Lakhpat");
        fill(R.id.edt_sub_district, "Lakhpat");
        fill(R.id.edt_district, "Kutch");
        fill(R.id.edt_state, "Gujarat");
        form.findViewById(R.id.btn_send).performClick();
        Backend.waitFor(form::isFinishing);
        Map<String, String> report = server.reports().get(reports);
        assertEquals("Lakhpat", report.get("village"));
        assertEquals("Kutch", report.get("district"));
        assertEquals(form.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyVillageIsRefused() {
        fill(R.id.edt_state, "Gujarat");
        form.findViewById(R.id.btn_send).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.edt_village)).getError());
        assertFalse(form.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
