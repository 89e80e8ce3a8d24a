/*
 * Answers two lookups of the data-binding runtime: getLayoutId turns a layout root tag into a
 * layout id, and getDataBinder turns that id and the inflated root view into its binding. Both
 * know a single layout, so any other tag gives 0 and any other id gives null.
 */
package android.databinding;

import android.view.View;

import com.example.lockup.databinding.FragmentCheckInFormBinding;

/**
 * The class the data-binding compiler generates for an app, written by hand for the one binding
 * layout of this app (the check-in form): DataBindingUtil asks it which layout a root tag names
 * and for the binding of that layout; ViewDataBinding reads TARGET_MIN_SDK.
 */
class DataBinderMapper {

    /** minSdkVersion of the manifest. */
    final static int TARGET_MIN_SDK = 18;

    /** Names of the com.example.lockup.BR ids, by id. */
    private static final String[] BR_NAMES = {"_all", "user"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The view is the inflated root; bindingComponent goes unused here, as bind(view) takes no
        // component.
        if (layoutId == es.dorbelor.app.R.layout.fragment_checkin_form) {
            return FragmentCheckInFormBinding.bind(view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No merge-rooted binding layouts in this app.
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/fragment_check_in_form_0".equals(tag)) {
            return es.dorbelor.app.R.layout.fragment_checkin_form;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // BR ids index BR_NAMES, so 1 gives "user", while -1 or 2 gives null.
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[id];
    }
}
