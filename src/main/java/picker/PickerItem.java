package picker;

/** One app offered by an app picker. */
public class PickerItem {
    public final String packageName;
    public final String appName;

    public PickerItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
