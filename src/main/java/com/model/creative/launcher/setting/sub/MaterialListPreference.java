/*
 * Replaces ListPreference's stock dialog with a MaterialDialog holding a ListView of the entries.
 * Tapping a row marks the click as positive, stores the row position in ListPreference's private
 * clicked-index field by reflection, and dismisses the dialog. The negative button only dismisses.
 * On dismissal the choice is applied in one of two ways. When a PreferenceManager is attached, the
 * inherited dismiss handling applies it. Otherwise a local listener reads the stored index back
 * and saves the matching entry value.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.dialog.MaterialDialog;

import java.lang.reflect.Field;

public class MaterialListPreference extends ListPreference {

    private final Context mContext;
    private MaterialDialog mDialog;
    /**
     * Last button code passed to onClick. It starts negative, so no value is applied until a row
     * is tapped.
     */
    private int mWhich = DialogInterface.BUTTON_NEGATIVE;

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MaterialListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The superclass records the same button code for its own dismiss handling; mWhich keeps a
        // copy for the local dismiss listener.
        super.onClick(dialog, which);
        mWhich = which;
    }

    @Override
    public final void showDialog(Bundle state) {
        // The adapter and the value lookup on selection both need these arrays, so a missing one
        // fails here before any dialog is built.
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        // Each opening starts unconfirmed, so a later cancel applies no earlier pick.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        mDialog = new MaterialDialog(mContext);
        // Computed once per opening. It is -1 when the current value is not among the entry
        // values, so no row is shown checked.
        final int index = findIndexOfValue(getValue());

        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return getEntries().length;
            }

            @Override
            public Object getItem(int position) {
                return getEntries()[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(2131558814, parent, false);
                }
                TextView textView = convertView.findViewById(R.id.title_text_view);
                textView.setText(getEntries()[position]);
                // The check view is optional in the row layout. instanceof is also false when the
                // view is absent, so such rows show only text.
                if (convertView.findViewById(R.id.checked_text_view) instanceof CheckedTextView) {
                    CheckedTextView checkedTextView
                            = convertView.findViewById(R.id.checked_text_view);
                    checkedTextView.setChecked(index == position);
                }
                return convertView;
            }
        };

        ListView listView = new ListView(getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the result as positive before dismissal, so whichever dismiss handler runs
                // applies the selection.
                onClick(null, DialogInterface.BUTTON_POSITIVE);

                // ListPreference keeps the chosen index in a private field
                if (position >= 0 && getEntryValues() != null) {
                    try {
                        Field clickedIndex = ListPreference.class.getDeclaredField("mClickedDialogEntryIndex");
                        clickedIndex.setAccessible(true);
                        // If reflection fails, the stack trace is printed and the dialog still
                        // dismisses with a positive result, but no new index is stored.
                        clickedIndex.set(MaterialListPreference.this, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
            }
        });

        if (getPreferenceManager() != null) {
            // The preference itself is the dismiss listener, so the inherited dialog-closed path
            // applies the stored index.
            mDialog.setOnDismissListener(this);
        } else {
            // Without a preference manager the chosen value is applied here
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mWhich == DialogInterface.BUTTON_POSITIVE) {
                        int clickedIndex = 0;
                        try {
                            Field clickedIndexField = ListPreference.class.getDeclaredField("mClickedDialogEntryIndex");
                            clickedIndexField.setAccessible(true);
                            clickedIndex = (int) clickedIndexField.get(MaterialListPreference.this);
                        } catch (Exception ignored) {
                        }

                        // If the reflective read fails, clickedIndex stays 0 and the first entry
                        // value is offered. The change listener can veto the new value.
                        if (clickedIndex >= 0 && getEntryValues() != null) {
                            String value = getEntryValues()[clickedIndex].toString();
                            if (callChangeListener(value)) {
                                setValue(value);
                            }
                        }
                    }
                }
            });
        }

        mDialog.setTitle(getDialogTitle());
        mDialog.setMessage(getDialogMessage());
        mDialog.setContentView(listView);
        // The negative button only dismisses. mWhich is still negative from the reset at opening,
        // so nothing is applied.
        mDialog.setNegativeButton(2131951798, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
