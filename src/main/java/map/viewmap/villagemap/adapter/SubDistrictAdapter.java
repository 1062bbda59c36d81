/*
 * Follows the same row flow as DistrictAdapter and reuses the cust_district layout with its text
 * ids. A tap opens SubDestrict_Ac, passing the href under "href" along with the name and the
 * district id. After starting that screen it calls ActivityHelper.afterActivityStart with the same
 * context. The row name is also stored in this class's own static title.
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

import map.viewmap.villagemap.ActivityHelper;
import map.viewmap.villagemap.R;
import map.viewmap.villagemap.SubDestrict_Ac;
import map.viewmap.villagemap.model.OnItemClickListener;
import map.viewmap.villagemap.model.PlaceItem;

public class SubDistrictAdapter extends RecyclerView.Adapter<SubDistrictAdapter.SubDistrictHolder>{
    private ArrayList<PlaceItem> places;
    private Context mContext;
    /**
     * Kept apart from DistrictAdapter.title; it holds only the last name tapped in this adapter.
     */
    public static String title;
    private OnItemClickListener mListener;

    public SubDistrictAdapter(Context context, ArrayList<PlaceItem> places) {
        this.places = places;
        this.mContext = context;
    }
    @Override
    public SubDistrictHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is the same one DistrictAdapter uses, so the holder looks up txtdistrict and
        // txttotaldistrict.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_district, parent, false);
        return new SubDistrictHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubDistrictHolder holder, int position) {
        final PlaceItem place = places.get(position);
        holder.districtText.setText(place.getName());
        holder.totalText.setText(place.getDetail());
        // Replaces the listener the holder set in its constructor, so mListener is not called for
        // bound rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubDestrict_Ac.class);
                intent.putExtra("href", place.getHref());
                intent.putExtra("tital", place.getName());
                intent.putExtra("district_id", place.getDistrictId());
                title = place.getName();
                mContext.startActivity(intent);
                // Runs only after startActivity returns; if startActivity throws, this call is
                // skipped.
                ActivityHelper.afterActivityStart(mContext);
            }
        });
    }
    @Override
    public int getItemCount() {
        return places.size();
    }
    public class SubDistrictHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgcatagory;
        public TextView districtText;
        public TextView totalText;
        public SubDistrictHolder(View itemView) {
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
