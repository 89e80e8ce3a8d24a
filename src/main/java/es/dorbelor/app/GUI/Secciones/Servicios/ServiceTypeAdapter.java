/*
 * Holds the list and Context shared by the service card adapters. Subclasses implement
 * onCreateViewHolder and onBindViewHolder with holders that extend the nested ViewHolder. The list
 * is untyped, so subclasses cast its items.
 */
package es.dorbelor.app.GUI.Secciones.Servicios;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Base adapter of the services of one type. Subclasses make and fill the cards.
 */
public abstract class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder> {

    protected List mDataset;
    /**
     * Kept for subclasses that need resources or inflation.
     */
    protected Context mContext;

    public ServiceTypeAdapter(List dataSet, Context context) {
        this.mDataset = dataSet;
        this.mContext = context;
    }

    /**
     * Swaps the list; the caller notifies the change.
     */
    public void setData(List dataSet) {
        this.mDataset = dataSet;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Base of the card holders of the service lists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }
}
