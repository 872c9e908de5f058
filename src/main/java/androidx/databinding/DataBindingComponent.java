package androidx.databinding;

/**
 * The component type the data binding runtime passes through to every binding. The app declares no
 * instance binding adapters (its adapters are static), so the component has no getters and is
 * always null.
 */
public interface DataBindingComponent {
}
