/*
 * RecyclerView adapter over the village rows built by Search_village. Each row shows the village
 * name and a state / district / sub-district path. A tap reports the village id to the server and
 * opens the location in the Google Maps app. The list passed in is used directly, so changes
 * Search_village makes to it appear once it rebinds.
 */
package map.viewmap.villagemap.Search_acti;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import map.viewmap.villagemap.R;
import map.viewmap.villagemap.Splsh_Ac;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageListAdapter extends RecyclerView.Adapter {

    /**
     * Search_village passes itself here, so the maps screen opens from that activity and the
     * request queue is built on it.
     */
    Context context;
    RequestQueue requestQueue;
    private String absHref;

    // Store the original list in this..
    private ArrayList<PlaceItem> originalData = null;
    // While applying filter on the aray store it here..
    private ArrayList<PlaceItem> filteredData = null;

    /**
     * Both fields refer to the caller's list itself, not a copy, so they always show the same
     * rows.
     */
    public VillageListAdapter(Context context, ArrayList<PlaceItem> data) {
        this.context = context;
        this.originalData = data;
        this.filteredData = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever returns holders from createHolder.
        bindHolder((VillageViewHolder) holder, i);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);

    }


    public static class VillageViewHolder extends RecyclerView.ViewHolder {
        public TextView villageNameText, pathText;
        private LinearLayout sec_lin;

        public VillageViewHolder(View v) {
            super(v);
            villageNameText = v.findViewById(R.id.txtvillge);
            pathText = v.findViewById(R.id.txt_path);


        }
    }


    public VillageViewHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_village1, parent, false);
        return new VillageViewHolder(item);
    }

    public void bindHolder(VillageViewHolder holder, final int position) {
        final PlaceItem item = filteredData.get(position);
        holder.villageNameText.setText(item.getName());
        // Example: detail "S", href "D" and districtId "T" give "S / D / T", which under
        // Search_village's mapping reads state / district / sub-district.
        holder.pathText.setText(item.getDetail() + " / " + item.getHref() + " / " + item.getDistrictId());

        // A new listener is set on each bind and captures this position's item, so a recycled view
        // never opens the village it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sent without waiting for a reply, so the map opens whether or not the request
                // succeeds.
                sendVillageRequest(item.getVillageId());

                Uri gmmIntentUri;
                // matches("") is true only for an empty string, so any non-empty village_map is
                // used unchanged. Example: name "X", state "Y" and an empty map give the place URL
                // ending in "X,+Y".
                if (item.getVillageMap().matches("")) {
                    gmmIntentUri = Uri.parse("https://www.google.co.in/maps/place/" + item.getName() + ",+" + item.getStateName());
                } else {
                    gmmIntentUri = Uri.parse(item.getVillageMap());
                }

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Limits the intent to the Google Maps app. If that app is absent, startActivity
                // throws ActivityNotFoundException and the catch shows a toast.
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    context.startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Sorry not support in your device", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return filteredData.size();
    }

    /**
     * POSTs to villageUrl, a slash and the id, with no form fields. The reply is parsed, but its
     * status changes nothing, so failures reach only the log.
     */
    public void sendVillageRequest(final String villageId) {
        // One queue is created on the first click and serves every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                Splsh_Ac.villageUrl + "/" + villageId, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("status").equals("200");
                } catch (JSONException e) {


                    e.printStackTrace();
                    Log.e("vdvcdcd", "" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                Log.e("Volley", "Error" + error.getMessage());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();


                return params;

            }

        };


        // A 20 s timeout with no retries means each tap sends at most one request.
        int socketTimeout = 20000;
        request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


}
