/*
 * Creator callbacks that rebuild CoordinatorLayout.SavedState objects from a Parcel and allocate
 * typed arrays of them. Each interface method delegates to a public helper with the same role, so
 * the construction code lives in one place.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * Parcelable creator for CoordinatorLayout.SavedState. The loader passed to createFromParcel goes
 * on to the SavedState constructor.
 */
public final class CoordinatorSavedStateCreator implements ParcelableCompatCreatorCallbacks<CoordinatorLayout.SavedState> {

    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return createSavedState(source, loader);
    }

    @Override
    public CoordinatorLayout.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public CoordinatorLayout.SavedState createSavedState(Parcel parcel, ClassLoader loader) {
        return new CoordinatorLayout.SavedState(parcel, loader);
    }

    /**
     * The returned array holds size null slots for the caller to fill.
     */
    public CoordinatorLayout.SavedState[] newSavedStateArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }
}
