package app.fragment;

/** Told when a fragment has been attached. */
public interface FragmentAttachListener {
    void onAttached();
}
