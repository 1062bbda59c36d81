package map.viewmap.villagemap;

import android.os.Bundle;

import map.viewmap.villagemap.adapter.SubDistrictAdapter;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The districts of the state in "href"; a tap opens its sub-districts.
 */
public class District_Ac extends PlaceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlaces(getIntent().getStringExtra("tital"), new SubDistrictAdapter(this, places),
                "api/districts/" + getIntent().getStringExtra("href"));
    }

    @Override
    protected PlaceItem readPlace(JSONObject obj) throws JSONException {
        PlaceItem item = super.readPlace(obj);
        item.setDistrictId(obj.getString("id"));
        return item;
    }
}
