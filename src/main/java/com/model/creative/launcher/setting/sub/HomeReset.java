/*
 * An empty activity that adds no behavior of its own beyond the Activity defaults.
 */
package com.model.creative.launcher.setting.sub;

import android.app.Activity;

public class HomeReset extends Activity{
}
