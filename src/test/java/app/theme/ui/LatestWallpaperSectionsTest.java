/*
 * Builds two wallpapers that share one category and checks that the section adapter puts both, in
 * list order, into one section.
 */
package app.theme.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.WallpaperItem2;

/** The latest wallpapers list: those of the selected category make the first section. */
@RunWith(RobolectricTestRunner.class)
public class LatestWallpaperSectionsTest {

    @Test
    public void everyWallpaperOfTheSelectedCategoryIsInTheFirstSection() {
        ArrayList<WallpaperItem2> wallpapers = new ArrayList<>();
        HashMap<String, String> categories = new HashMap<>();
        for (String name : new String[] {"dune", "reef"}) {
            WallpaperItem2 item = new WallpaperItem2();
            item.name = name;
            item.index = 2;
            wallpapers.add(item);
            categories.put(name, "nature");
        }
        SectionAdapter adapter = new SectionAdapter(RuntimeEnvironment.getApplication(), wallpapers, categories);
        // Two rows for a single category: the section for it sits at position 1, so position 0
        // holds some other row.
        assertEquals(2, adapter.getCount());
        // List equality compares element by element in order, so the section must hold dune before
        // reef and nothing else.
        assertEquals(wallpapers, ((SectionItem) adapter.getItem(1)).items);
    }
}
