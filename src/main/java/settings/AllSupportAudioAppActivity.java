/*
 * Lists every app that receives ACTION_MEDIA_BUTTON broadcasts, apart from this app, sorted by
 * label. A tap saves the chosen package and, when the activity was opened from the card, launches
 * that app.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks the music player the control center's music card controls: lists the apps that take
 * media buttons and stores the chosen package. Opened from the card (isOpenByCenter), it then
 * starts the chosen player.
 */
public class AllSupportAudioAppActivity extends Activity {
    public final ArrayList<String> packages = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for it to take effect.
        if (getIntent().getBooleanExtra("isDark", false)) setTheme(android.R.style.Theme_Material);
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String[]> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0)) {
            String pkg = info.activityInfo.packageName;
            // Until the sort, labels holds package names that have already been seen, so an app
            // with several receivers appears only once.
            if (pkg.equals(getPackageName()) || labels.contains(pkg)) continue;
            labels.add(pkg);
            apps.add(new String[]{info.loadLabel(pm).toString(), pkg});
        }
        Collections.sort(apps, (a, b) -> a[0].compareToIgnoreCase(b[0]));
        // labels is refilled with display labels in sorted order, in step with packages, so a list
        // position indexes both.
        labels.clear();
        for (String[] app : apps) {
            labels.add(app[0]);
            packages.add(app[1]);
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> choose(packages.get(position)));
        setContentView(listView);
    }

    void choose(String pkg) {
        // The preference file and its key share the same name.
        getSharedPreferences("control_center_music_player", MODE_PRIVATE).edit()
                .putString("control_center_music_player", pkg).apply();
        if (getIntent().getBooleanExtra("isOpenByCenter", false)) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
            // The launch intent is null for a package without a launcher activity, and then
            // nothing is started.
            if (launch != null) startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}
