/*
 * Holds the built-in finger effect presets in one static list, which the first getItems call
 * builds and later calls return as is. Each entry pairs a preview resource id and a display name
 * with an array of image resource ids. Most entries also set a motion type, which
 * FingerJalraRo.applyItem turns into emission, speed and lifetime values.
 */
package app.effect.finger;

import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

public abstract class FingerPresets {
    /**
     * Shared cache: callers receive this list itself, so any change they make shows up in every
     * later getItems call.
     */
    public static final ArrayList<FingerItem> items = new ArrayList<>();

    /**
     * The build is keyed on emptiness: the first call fills the list, and later calls return it
     * unchanged.
     */
    public static ArrayList getItems() {
        ArrayList<FingerItem> arrayList = items;
        // Built once; later calls return the cached list
        if (arrayList.size() > 0) {
            return arrayList;
        }
        // Added first, so it sits at position 0 of the list.
        arrayList.add(new FingerItem(2131231919, "none", null));
        int[] ints = {2131232447};
        // Type 6 particles rise at under 4 px per frame for 1000 ms and fade without rotating.
        add(2131232447, "cute3", ints, 6, arrayList);
        int[] ints2 = {2131232446};
        add(2131232446, "cute2", ints2, 6, arrayList);
        int[] iArray = {2131232445};
        // Type 2 particles move up or down at random, also at under 4 px per frame.
        add(2131232445, "cute1", iArray, 2, arrayList);
        int[] ints5 = {2131232442, 2131232443, 2131232444};
        add(2131232442, "panda", ints5, 6, arrayList);
        int[] ints6 = {2131232439, 2131232440, 2131232441};
        add(2131232439, "footprint2", ints6, 6, arrayList);
        int[] ints7 = {2131232436, 2131232437, 2131232438};
        add(2131232436, "dog", ints7, 2, arrayList);
        int[] ints8 = {2131232427, 2131232428, 2131232429};
        add(2131232427, "footprint", ints8, 6, arrayList);
        int[] ints9 = {2131232430, 2131232431, 2131232432};
        // Built without add, so its type is whatever the FingerItem constructor leaves; for a type
        // outside 1 to 8, applyItem keeps the current motion values.
        arrayList.add(new FingerItem(2131232430, "cat", ints9));
        int[] ints10 = {2131232387, 2131232389, 2131232390};
        // The preview id need not be one of the image ids.
        add(2131232388, "pig", ints10, 2, arrayList);
        int[] ints11 = {2131232433, 2131232435};
        add(2131232433, "tongue", ints11, 2, arrayList);
        int[] ints12 = {2131232449, 2131232448};
        add(2131232448, "lightning", ints12, 2, arrayList);
        int[] ints13 = {2131232452, 2131232451};
        // Type 5 particles fall, fade and spin for 1500 ms.
        add(2131232451, "sweet tube", ints13, 5, arrayList);
        int[] ints14 = {2131232454, 2131232456};
        add(2131232454, "emoji", ints14, 2, arrayList);
        int[] ints15 = {2131232457, 2131232459, 2131232460};
        add(2131232457, "fireworks", ints15, 2, arrayList);
        int[] iArray2 = {
                2131232461, 2131232463, 2131232464, 2131232465
        };
        arrayList.add(new FingerItem(2131232461, "love", iArray2));
        int[] ints17 = {2131232467, 2131232466};
        add(2131232466, "tree", ints17, 6, arrayList);
        int[] iArray3 = {
                2131232469, 2131232471, 2131232472, 2131232473
        };
        add(2131232469, "sugar", iArray3, 2, arrayList);
        int[] ints19 = {
                2131232341, 2131232343, 2131232344, 2131232345,
                2131232346
        };
        add(2131232341, "butterfly", ints19, 6, arrayList);
        int[] ints20 = {2131232347, 2131232349, 2131232350, 2131232351};
        arrayList.add(new FingerItem(2131232347, "love2", ints20));
        int[] ints21 = {2131232352, 2131232354, 2131232355};
        add(2131232352, "cactus", ints21, 2, arrayList);
        int[] ints22 = {2131232357, 2131232356};
        // Type 3 particles fall at 3 to 6 px per frame and last 1500 ms.
        add(2131232356, "pineapple", ints22, 3, arrayList);
        // Type 4 appears only here: each qualifying move throws three spinning particles upward,
        // which then fall back down.
        add(2131232359, "gold", new int[]{2131232361}, 4, arrayList);
        int[] ints24 = {
                2131232363, 2131232364, 2131232365, 2131232366,
                2131232362, 2131232368
        };
        add(2131232362, "money", ints24, 6, arrayList);
        int[] ints25 = {2131232369, 2131232371, 2131232372};
        add(2131232369, "shell", ints25, 5, arrayList);
        int[] ints26 = {
                2131232373, 2131232375, 2131232376, 2131232377,
                2131232378
        };
        add(2131232373, "feather", ints26, 6, arrayList);
        int[] ints27 = {2131232380, 2131232379};
        // Type 8 particles move up or down at random and fade while spinning.
        add(2131232379, "smiley face", ints27, 8, arrayList);
        int[] ints28 = {2131232383, 2131232384, 2131232385, 2131232386};
        arrayList.add(new FingerItem(2131232382, "love3", ints28));
        int[] iArray4 = {
                2131232392, 2131232393, 2131232394, 2131232395
        };
        add(2131232391, "lips", iArray4, 2, arrayList);
        int[] iArray5 = {2131232396, 2131232398, 2131232399};
        add(2131232396, "star", iArray5, 6, arrayList);
        int[] iArray6 = {2131232400, 2131232402};
        // Type 7 particles rise and fade while spinning, for 1500 ms.
        add(2131232400, "horse", iArray6, 7, arrayList);
        int[] iArray7 = {2131232404, 2131232403};
        add(2131232403, "watermelon", iArray7, 7, arrayList);
        int[] iArray8 = {
                2131232407, 2131232408, 2131232409, 2131232410,
                2131232411, 2131232406, 2131232413, 2131232414
        };
        add(2131232406, "fireworks2", iArray8, 2, arrayList);
        int[] iArray9 = {2131232415, 2131232417};
        add(2131232415, "glasses", iArray9, 2, arrayList);
        int[] iArray10 = {
                2131232418, 2131232420, 2131232421, 2131232422,
                2131232423
        };
        add(2131232418, "2019", iArray10, 5, arrayList);
        int[] iArray11 = {2131232424, 2131232426};
        add(2131232424, "summer", iArray11, 2, arrayList);
        return arrayList;
    }

    /** Adds a built-in preset: its preview drawable, name, images and motion type. */
    public static void add(int iconRes, String name, int[] imageRes, int type, ArrayList<FingerItem> list) {
        FingerItem item = new FingerItem(iconRes, name, imageRes);
        item.type = type;
        list.add(item);
    }
}
