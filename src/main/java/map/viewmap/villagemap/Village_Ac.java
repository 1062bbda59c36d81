package map.viewmap.villagemap;

import android.os.Bundle;

import map.viewmap.villagemap.adapter.VillageAdapter;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The villages of the sub-district in "sub_district_id"; a tap opens one in Google Maps.
 */
public class Village_Ac extends PlaceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlaces(getIntent().getStringExtra("tital"), new VillageAdapter(this, places),
                "api/villages/" + getIntent().getStringExtra("sub_district_id"));
    }

    @Override
    protected PlaceItem readPlace(JSONObject obj) throws JSONException {
        PlaceItem item = new PlaceItem();
        item.setVillageItem(obj.getString("name"));
        // getString gives the text "null" for a JSON null, which VillageAdapter takes as no link.
        item.setVillageItemLink(obj.getString("link"));
        item.setVillageId(obj.getString("id"));
        return item;
    }
}
