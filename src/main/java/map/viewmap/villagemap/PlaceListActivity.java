package map.viewmap.villagemap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The browse screens' common part: a title and a back arrow over one list of places, loaded from
 * the server into places, which the screen's adapter holds by reference.
 */
public abstract class PlaceListActivity extends AppCompatActivity {
    protected ArrayList<PlaceItem> places = new ArrayList<>();
    RequestQueue requestQueue;
    private RecyclerView placeList;

    /**
     * Reads one item of the server's list into the fields that this screen's adapter shows: the
     * name as the row name, the total text, and the id as the key for the next screen.
     */
    protected PlaceItem readPlace(JSONObject obj) throws JSONException {
        PlaceItem item = new PlaceItem();
        item.setName(obj.getString("name"));
        item.setDetail(obj.getString("total"));
        item.setHref(obj.getString("id"));
        return item;
    }

    protected void showPlaces(String title, RecyclerView.Adapter adapter, String path) {
        setContentView(R.layout.activity_place_list);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                ActivityHelper.afterBackPressed(PlaceListActivity.this);
            }
        });
        placeList = findViewById(R.id.list_places);
        placeList.setLayoutManager(new LinearLayoutManager(this));
        placeList.setAdapter(adapter);
        fetchPlaces(path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    public void fetchPlaces(String path) {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, Splsh_Ac.baseUrl + path,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {
                        JSONArray dataArray = jsonObject.getJSONObject("payload").getJSONArray("data");
                        places.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            places.add(readPlace(dataArray.getJSONObject(i)));
                        }
                        placeList.getAdapter().notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    Log.e("places", "" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error" + error.getMessage());
            }
        });
        requestQueue.add(request);
    }
}
