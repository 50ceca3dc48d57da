package picker;

/** Told of the item picked in an app picker (FolderClosure12: the app whose icon is to be used). */
public interface PickerListener {
    void event(Object item);
}
