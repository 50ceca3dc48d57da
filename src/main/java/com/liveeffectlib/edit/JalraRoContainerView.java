/*
 * Builds one editor slot, a title above a horizontal list of the slot's effects, and stores the
 * slot id as the view's tag. The list's adapter calls onEffectClicked on a tap, which reads the
 * tag back, makes it the owner's selectedId and passes the item to the owner's setEffectItem.
 */
package com.liveeffectlib.edit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.JalraRoItem;

import java.util.ArrayList;

/** One slot of the editor: its title and a strip of the effects it can hold. Its tag is the slot id. */
public class JalraRoContainerView extends LinearLayout {
    public final EffectContainerView owner;
    public final EffectListAdapter adapter;

    public JalraRoContainerView(Context context, EffectContainerView owner, int id, int title, ArrayList<JalraRoItem> items) {
        super(context);
        this.owner = owner;
        setOrientation(VERTICAL);
        // The id is boxed to an Integer here, which is the type onEffectClicked casts the tag back
        // to.
        setTag(id);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(16, 16, 16, 8);
        addView(titleView);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The first item starts out checked, but the owner's selected map is only filled on a tap;
        // an empty list gives null, so no row is checked.
        adapter = new EffectListAdapter(this, items, items.isEmpty() ? null : items.get(0).getKey());
        list.setAdapter(adapter);
        addView(list);
    }

    public void onEffectClicked(JalraRoItem item) {
        // selectedId is set before setEffectItem because that call runs the owner's onChange,
        // which then already sees this slot as the chosen one.
        owner.selectedId = (Integer) getTag();
        owner.setEffectItem(item, owner.selectedId);
    }
}
