/*
 * Shows a list of PlaceItem rows, each with its name and detail text, and opens Village_Ac when a
 * row is tapped. RecyclerView inflates one cust_district row per holder and rebinds it by
 * position. Each bind installs a tap listener that copies the row's href, name and district id
 * into the intent and records the name in the static title before starting the screen.
 */
package map.viewmap.villagemap.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import map.viewmap.villagemap.R;
import map.viewmap.villagemap.Village_Ac;
import map.viewmap.villagemap.model.OnItemClickListener;
import map.viewmap.villagemap.model.PlaceItem;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.DistrictHolder>{
    private ArrayList<PlaceItem> places;
    private Context mContext;
    /**
     * Static, so every DistrictAdapter instance shares it; it holds the name of the last row
     * tapped, or null until one is.
     */
    public static String title;
    private OnItemClickListener mListener;

    public DistrictAdapter(Context context, ArrayList<PlaceItem> places) {
        this.places = places;
        this.mContext = context;
    }
    @Override
    public DistrictHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_district, parent, false);
        return new DistrictHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DistrictHolder holder, int position) {
        // Reads the caller's own list, since the constructor keeps the reference, so position must
        // stay below the size that list has now.
        final PlaceItem place = places.get(position);
        holder.districtText.setText(place.getName());
        holder.totalText.setText(place.getDetail());
        // This listener replaces the one the holder set in its constructor, so a tap on a bound
        // row starts the screen below instead of reaching the holder's onClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Village_Ac.class);
                // Here href goes out as "sub_district_id", not "href" as in the other
                // adapters. The started screen must read it under this key.
                intent.putExtra("sub_district_id", place.getHref());
                // The key is spelled "tital", and the receiving screen must use that exact
                // spelling.
                intent.putExtra("tital", place.getName());
                intent.putExtra("district_id", place.getDistrictId());
                // Overwritten on every tap, so it keeps only the most recently tapped row name.
                title = place.getName();
                mContext.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        return places.size();
    }
    public class DistrictHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView districtText;
        public TextView totalText;
        private ImageView imgcatagory;
        public DistrictHolder(View itemView) {
            super(itemView);
            districtText = itemView.findViewById(R.id.txtdistrict);
            totalText = itemView.findViewById(R.id.txttotaldistrict);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout.
            if (mListener != null) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
