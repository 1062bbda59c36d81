package map.viewmap.villagemap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import map.viewmap.villagemap.Search_acti.Search_village;
import map.viewmap.villagemap.adapter.StateAdapter;

/**
 * The launcher and home screen: the states, and the entry to the village search. It holds the
 * server's addresses for every screen.
 */
public class Splsh_Ac extends PlaceListActivity {
    /**
     * The server; the system property villagemap.baseUrl points the app at another one.
     */
    public static String baseUrl = System.getProperty("villagemap.baseUrl", "http://localhost:8080/");
    public static String searchPath = "api/search";
    /**
     * An opened village is posted to this path, followed by "/" and its id.
     */
    public static String apiPath = "api/village";
    public static String villageUrl = baseUrl + apiPath;
    public static String feedbackPath = "api/feedback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlaces(getString(R.string.app_name), new StateAdapter(this, places), "api/states");
        findViewById(R.id.img_back).setVisibility(View.GONE);
        View searchEntry = findViewById(R.id.txt_search);
        searchEntry.setVisibility(View.VISIBLE);
        searchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Splsh_Ac.this, Search_village.class));
            }
        });
    }
}
