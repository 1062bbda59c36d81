/*
 * Callback for a tapped row, given its view and adapter position.
 */
package map.viewmap.villagemap.model;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
