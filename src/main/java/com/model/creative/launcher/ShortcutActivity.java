package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The picker of the launcher's own actions (UIUtil.showKKAction, request 1): the chosen action
 * comes back as a shortcut (Intent.EXTRA_SHORTCUT_INTENT and EXTRA_SHORTCUT_NAME) that the desktop
 * places on the page prepared for it.
 */
public class ShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = {getString(R.string.drawer_tools), getString(R.string.hide_apps),
                getString(R.string.edit_desktop)};
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent action;
            switch (position) {
                case 0:
                    // the app drawer, opened by the launcher's own broadcast (LauncherClosure4)
                    action = new Intent("com.model.creative.launcher.ACTION_ALL_APPS").setPackage(getPackageName());
                    break;
                case 1:
                    action = new Intent().setComponent(new ComponentName(this,
                            "com.model.creative.launcher.hide.HideAppsShowActivity"));
                    break;
                default:
                    action = new Intent().setComponent(new ComponentName(this,
                            "com.model.creative.launcher.LauncherSetting"));
                    break;
            }
            Intent result = new Intent();
            result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, action);
            result.putExtra(Intent.EXTRA_SHORTCUT_NAME, names[position]);
            setResult(RESULT_OK, result);
            finish();
        });
        setContentView(list);
    }
}
