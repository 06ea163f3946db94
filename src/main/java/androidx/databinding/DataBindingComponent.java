package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler normally writes this interface (with one
 * getter per instance binding adapter); this app has no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
