package android.databinding;

/**
 * The data binding compiler writes this interface into each app; this app binds no adapters
 * through a component, so it stays empty.
 */
public interface DataBindingComponent {
}
