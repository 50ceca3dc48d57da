/*
 * Checks the model's comparators by sorting hand-made items with Collections.sort and comparing
 * the resulting titles. LauncherModelClosure18 sorts apps by title through a Collator,
 * LauncherModelClosure19(0) puts apps with a later firstInstallTime first, and
 * LauncherModelClosure19(1) sorts folders by title.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The model's sort orders: by title, by first install time, folders by title. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelSortTest {

    /**
     * Every app shares the package com.example, so the class name alone separates components that
     * tie on title.
     */
    private static AppInfo app(String title, String cls, long installed) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.componentName = new ComponentName("com.example", "com.example." + cls);
        info.firstInstallTime = installed;
        return info;
    }

    private static List<CharSequence> titles(List<? extends ItemInfo> items) {
        ArrayList<CharSequence> out = new ArrayList<>();
        for (ItemInfo i : items) {
            out.add(i.title);
        }
        return out;
    }

    @Test
    public void titleOrderTrimsAndBreaksTiesByComponent() {
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(
                app("Maps ", "B", 0), app("Clock", "A", 0), app(" Maps", "A", 0), app("", "C", 0)));
        // The empty title comes first. " Maps" and "Maps " compare equal once trimmed, and the tie
        // is broken by component, so class A goes before class B.
        Collections.sort(apps, new LauncherModelClosure18(Collator.getInstance()));
        assertEquals(Arrays.asList("", "Clock", " Maps", "Maps "), titles(apps));
    }

    @Test
    public void installOrderPutsNewestFirst() {
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(
                app("Old", "A", 100), app("New", "B", 300), app("Mid", "C", 200)));
        // Install times 300, 200 and 100 give New, Mid, Old.
        Collections.sort(apps, new LauncherModelClosure19(0));
        assertEquals(Arrays.asList("New", "Mid", "Old"), titles(apps));
    }

    @Test
    public void foldersSortByTitle() {
        FolderInfo b = new FolderInfo();
        b.title = "Tools";
        FolderInfo a = new FolderInfo();
        a.title = "Games";
        ArrayList<FolderInfo> folders = new ArrayList<>(Arrays.asList(b, a));
        // Mode 1 sorts folders by title, so Games comes before Tools.
        Collections.sort(folders, new LauncherModelClosure19(1));
        assertEquals(Arrays.asList("Games", "Tools"), titles(folders));
    }
}
