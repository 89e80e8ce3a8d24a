package es.dorbelor.app.GUI;

import android.view.View;

/**
 * OnItemClickListener interface
 */
public interface RecyclerItemClickListener$OnItemClickListener {
    /**
     * position is the RecyclerView child position of the touched view.
     */
    void onItemClick(View view, int position);
    void onItemLongPress(View view, int position);
}
