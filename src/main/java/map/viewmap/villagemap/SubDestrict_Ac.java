package map.viewmap.villagemap;

import android.os.Bundle;

import map.viewmap.villagemap.adapter.DistrictAdapter;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub-districts of the district in "href"; a tap opens its villages.
 */
public class SubDestrict_Ac extends PlaceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlaces(getIntent().getStringExtra("tital"), new DistrictAdapter(this, places),
                "api/subdistricts/" + getIntent().getStringExtra("href"));
    }

    @Override
    protected PlaceItem readPlace(JSONObject obj) throws JSONException {
        PlaceItem item = super.readPlace(obj);
        item.setDistrictId(getIntent().getStringExtra("district_id"));
        return item;
    }
}
