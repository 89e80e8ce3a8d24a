package es.dorbelor.app.GUI;

import android.view.View;

/**
 * Both callbacks do nothing, so subclasses override only the one they need.
 */
public abstract class RecyclerItemClickListener$SimpleOnItemClickListener
        implements RecyclerItemClickListener$OnItemClickListener {

    @Override
    public void onItemClick(View view, int position) { /* Empty */ }

    @Override
    public void onItemLongPress(View view, int position) { /* Empty */ }
}
