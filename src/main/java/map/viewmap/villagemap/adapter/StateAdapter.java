/*
 * Lists states as PlaceItem rows, each showing its name, its detail text and an icon, and opens
 * District_Ac for a tapped row. Icons come from a fixed array of drawables chosen by position, so
 * they repeat once the list runs past the array. Each tap stores the row name in the static title,
 * which VillageAdapter later appends to its fallback map search. Until a state row is tapped,
 * title is null and that search text ends in "null".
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

import map.viewmap.villagemap.District_Ac;
import map.viewmap.villagemap.R;
import map.viewmap.villagemap.model.PlaceItem;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateHolder>{
    private ArrayList<PlaceItem> places;
    private Context mContext;
    /**
     * Static, so it outlives this adapter and VillageAdapter can read it; it holds the last state
     * name tapped.
     */
    public static String title;

    /**
     * Holds exactly 31 ids, and the modulo in onBindViewHolder keeps any position inside the
     * array.
     */
    int[] imageIds = {
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a14,
            R.drawable.a15,
            R.drawable.a16,
            R.drawable.a17,
            R.drawable.a18,
            R.drawable.a19,
            R.drawable.a20,
            R.drawable.a21,
            R.drawable.a22,
            R.drawable.a23,
            R.drawable.a24,
            R.drawable.a25,
            R.drawable.a26,
            R.drawable.a27,
            R.drawable.a28,
            R.drawable.a29,
            R.drawable.a30,
            R.drawable.a31,
    };

    public StateAdapter(Context context, ArrayList<PlaceItem> places) {
        this.places = places;
        this.mContext = context;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_state, parent, false);
        return new StateHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StateHolder holder, int position) {
        final PlaceItem place = places.get(position);
        holder.stateText.setText(place.getName());
        holder.totalStateText.setText(place.getDetail());
        // Example: position 0 shows a1, position 30 shows a31, and position 33 gives 33 % 31 = 2,
        // so it shows a3 again.
        holder.imgcatagory.setImageResource(imageIds[position % imageIds.length]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,District_Ac.class);
                // The "href" extra carries the href field. Keys are matched exactly, including
                // "tital".
                intent.putExtra("href", place.getHref());
                intent.putExtra("tital", place.getName());
                // Set before startActivity and kept after the user leaves this screen, until
                // another state row is tapped.
                title = place.getName();
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return places.size();
    }
    /**
     * Unlike the other holders, this one sets no listener of its own and leaves taps to the
     * listener set in onBindViewHolder.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        public TextView stateText;
        public TextView totalStateText;
        private ImageView imgcatagory;
        public StateHolder(View itemView) {
            super(itemView);
            stateText = itemView.findViewById(R.id.txtstate);
            totalStateText = itemView.findViewById(R.id.txttotalstate);
            imgcatagory = itemView.findViewById(R.id.imgcatagory);

        }
    }

}
