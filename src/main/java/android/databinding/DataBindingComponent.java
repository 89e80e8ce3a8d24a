package android.databinding;

/**
 * The interface the data-binding compiler generates for an app, with a getter for each class that
 * holds instance binding adapters. This app has none, so it is empty; the runtime (ViewDataBinding,
 * DataBindingUtil) only passes it around.
 */
public interface DataBindingComponent {
}
