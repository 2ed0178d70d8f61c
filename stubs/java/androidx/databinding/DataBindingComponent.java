// Replacement for androidx.databinding:databinding-runtime (not served here): the component handed to binding classes.
package androidx.databinding;

/** Carries per-binding adapter instances; the app's bindings use static adapters, so it is empty. */
public interface DataBindingComponent {
}
