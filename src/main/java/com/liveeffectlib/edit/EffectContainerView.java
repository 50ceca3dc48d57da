package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.liveeffectlib.JalraRoItem;

import java.util.ArrayList;

/**
 * The editor's slots (one JalraRoContainerView each) and the effect chosen in each; an effect
 * named "none" leaves its slot empty.
 */
public class EffectContainerView extends LinearLayout {
    public final ArrayList<JalraRoContainerView> containers = new ArrayList<>();
    public final SparseArray<JalraRoItem> selected = new SparseArray<>();
    /** The slot last chosen in (the one a settings screen's result goes to). */
    public int selectedId;
    /** Told when a slot's effect changes. */
    public Runnable onChange;

    public EffectContainerView(Context context) {
        this(context, null);
    }

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addContainer(int id, int title, ArrayList<JalraRoItem> items) {
        JalraRoContainerView container = new JalraRoContainerView(getContext(), this, id, title, items);
        containers.add(container);
        addView(container);
    }

    public void setEffectItem(JalraRoItem item, int id) {
        if (item == null || "none".equals(item.getKey())) selected.remove(id);
        else selected.put(id, item);
        if (onChange != null) onChange.run();
    }

    /** The chosen effects, slot by slot. */
    public ArrayList<JalraRoItem> getEffects() {
        ArrayList<JalraRoItem> list = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) list.add(selected.valueAt(i));
        return list;
    }
}
