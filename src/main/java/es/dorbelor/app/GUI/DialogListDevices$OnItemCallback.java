package es.dorbelor.app.GUI;

/**
 * The position is the index into the list passed to setItems.
 */
public interface DialogListDevices$OnItemCallback {
        void onItemClicked(int position);
    }
