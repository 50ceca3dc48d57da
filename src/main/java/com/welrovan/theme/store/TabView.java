package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the store's tabbed screens. The screen that holds the page passes on its life cycle:
 * setupView (or loadData) once, refresh when the data may have changed, start/stop and resume/pause,
 * activity results and clearData at the end. Each page overrides what it needs.
 */
public abstract class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupView(Bundle savedInstanceState) {
    }

    public void loadData(Bundle arguments) {
    }

    public void onRestoreState(Bundle state) {
    }

    public void refresh() {
    }

    public void updateThemeName(String themeName) {
    }

    public void setPackageName(String packageName) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void clearData() {
    }

    /** Rereads the data the view shows after its config changed. */
    public void notifyDataChanged() {
    }
}
