package app.theme.ui;

import android.app.Application;

/** The application of a build that shows ads and rewarded offers (LauncherApplication extends it). */
public class AdApplication extends Application {
}
