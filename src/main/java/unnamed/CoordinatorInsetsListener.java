/*
 * Window insets listener that hands each insets value, with its layout, to CoordinatorLayout.a. It
 * then returns the insets with system window insets consumed.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

public final class CoordinatorInsetsListener implements OnApplyWindowInsetsListener {
	
	final CoordinatorLayout layout;

	public CoordinatorInsetsListener(CoordinatorLayout layout) {
		this.layout = layout;
	}
	

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        CoordinatorLayout.a(layout, insets);
        return insets.consumeSystemWindowInsets();
    }
    
}
