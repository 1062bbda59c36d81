/*
 * Lists villages by their villageitem text, and on a tap both reports the village id to the server
 * and opens the village in the Google Maps app. The report goes through sendRequest, which queues
 * an asynchronous Volley POST and returns at once. Because of that, the map opens without waiting
 * for the reply, and the report is queued even when the map cannot open. The map target is the
 * row's stored link, or a place search built from the village name and StateAdapter.title when the
 * link is the text "null". Any exception in the tap handler is caught and shown as a short toast.
 */
package map.viewmap.villagemap.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import map.viewmap.villagemap.model.OnItemClickListener;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageHolder> {
    Context context;
    ArrayList<PlaceItem> villages;
    RequestQueue requestQueue;
    private String absHref;
    private OnItemClickListener mListener;
    public VillageAdapter(Context context, ArrayList<PlaceItem> villages) {
        this.context = context;
        this.villages = villages;
    }

    @Override
    public VillageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_village, parent, false);
        return new VillageHolder(v);
    }

    @Override
    public void onBindViewHolder(VillageHolder holder, int position) {
        final PlaceItem place = villages.get(position);
        holder.villageText.setText(place.getVillageItem());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Called first, so the report is already queued if opening the map fails
                    // afterwards.
                    sendRequest(place.getVillageId());
                    String mapUrl;
                    // A missing link is stored as the text "null"; fall back to a Maps place search
                    if (place.getVillageItemLink().matches("null")) {
                        mapUrl = "https://www.google.co.in/maps/place/"+place.getVillageItem()+",+"+StateAdapter.title;
                    } else {
                        mapUrl = place.getVillageItemLink();
                    }
                    Uri intentUri = Uri.parse(mapUrl);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                    // Restricts the intent to the Google Maps app; if that app is not installed,
                    // startActivity throws ActivityNotFoundException and the catch shows the
                    // toast.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                } catch (Exception e) {
                    // Also shown when the link is null or sendRequest throws, not only when Maps
                    // is missing.
                    Toast.makeText(context, "Sorry not support in your device", Toast.LENGTH_SHORT).show();
                    Log.e("error ",""+e.getMessage());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return villages.size();
    }
    /**
     * Its own listener is replaced by the one set in onBindViewHolder, so mListener is not reached
     * for bound rows.
     */
    public class VillageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView villageText;
        public VillageHolder(View itemView) {
            super(itemView);
            villageText = itemView.findViewById(R.id.txtvillge);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    // Reports the opened village to the server; the response is not acted on
    public void sendRequest(final String vid) {
        // One queue is created on the first call and serves every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        // The URL is baseUrl + apiPath + "/" + vid; vid is appended unencoded, and a null vid
        // becomes the path segment "null".
        StringRequest request = new StringRequest(Request.Method.POST , Splsh_Ac.baseUrl + Splsh_Ac.apiPath+"/"+vid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not JSON, or that lacks "status", throws JSONException, which
                    // is only logged.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    status.equals("200");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("vdvcdcd",""+e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and HTTP errors end here and are only logged.
                Log.e("Volley", "Error"+error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map means the POST carries no form fields, so the village id travels
                // only in the URL.
                Map<String,String> params = new HashMap<>();
                return params;
            }
        };
        // A 20000 ms timeout with 0 retries gives a slow server exactly one attempt, so the
        // backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

}
