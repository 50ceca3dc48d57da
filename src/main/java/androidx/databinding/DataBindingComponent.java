package androidx.databinding;

/**
 * The binding-adapter component that the data-binding compiler generates for an app. This app declares no
 * binding adapters of its own, so the component has no getters; the generated bindings only pass it on.
 */
public interface DataBindingComponent {
}
