/*
 * Binds NotificationDevice objects to cardview_lista_notificaciones cards: title and message, in
 * gray once the read flag is set and in black otherwise. FragmentNotification owns the list;
 * setData only swaps the reference, and that fragment notifies the change.
 */
package es.dorbelor.app.GUI.Secciones.Notificaciones;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.R;

import java.util.List;

/**
 * Tarjetas de notificaciones: título y mensaje, en gris las ya leídas.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private List<NotificationDevice> mDataset;

    public NotificationAdapter(List<NotificationDevice> dataSet) {
        this.mDataset = dataSet;
    }

    public void setData(List<NotificationDevice> dataSet) {
        // Keeps the reference, so later changes to the caller's list show up after a notify.
        this.mDataset = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_lista_notificaciones, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationDevice notification = mDataset.get(position);
        holder.titleText.setText(notification.getTitle());
        holder.descriptionText.setText(notification.getMessage());
        // Las vistas se reutilizan: el color y el fondo se ponen siempre
        int color = notification.isReadFlag() ? Color.GRAY : Color.BLACK;
        holder.titleText.setTextColor(color);
        holder.descriptionText.setTextColor(color);
        // Clears any background a reused card view may carry, so every card looks the same.
        holder.cardView.setBackgroundResource(0);
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so setData needs a list, even an empty one.
        return mDataset.size();
    }

    /**
     * Vistas de una tarjeta de notificación (cardview_lista_notificaciones).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View cardView;
        TextView titleText, descriptionText;

        /**
         * The three views are found once per holder; cardView is the view with id
         * PublicidadInterno inside the card.
         */
        public ViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.PublicidadInterno);
            titleText = (TextView) v.findViewById(R.id.Titulo);
            descriptionText = (TextView) v.findViewById(R.id.Descripcion);
        }
    }
}
