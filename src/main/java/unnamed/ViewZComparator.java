/*
 * Comparator that orders views by elevation Z, read through ViewCompat.getZ, in descending order.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.Comparator;

public class ViewZComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return compareByZ((View) obj, (View) obj2);
    }

    // Views with a higher Z come first
    public int compareByZ(View view, View view2) {
        float z = ViewCompat.getZ(view);
        float z2 = ViewCompat.getZ(view2);
        if (z > z2) {
            return -1;
        }
        // Equal values give 0; a NaN Z fails both comparisons and also gives 0.
        return z < z2 ? 1 : 0;
    }
}
