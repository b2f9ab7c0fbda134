package androidx.databinding;

/**
 * Written by the data-binding compiler in the app module; empty while no binding adapter is an
 * instance method.
 */
public interface DataBindingComponent {
}
