package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's quick search: a search field over a grid of the matching apps, with a tip shown
 * when there is nothing to list.
 */
public class QuickAppSearch extends FrameLayout {
    private EditText mSearchText;
    private TextView mEmptyTipView;
    private final ArrayList mSpecialApps = new ArrayList();

    public QuickAppSearch(Context context) {
        this(context, null);
    }

    public QuickAppSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getEmptyTipView(QuickAppSearch search) {
        return search.mEmptyTipView;
    }

    public static ArrayList getSpecialApps(QuickAppSearch search) {
        return search.mSpecialApps;
    }

    public static String getSearchText(QuickAppSearch search) {
        return search.mSearchText == null ? "" : search.mSearchText.getText().toString();
    }

    public static void searchApps(QuickAppSearch search, String query) {
    }
}
