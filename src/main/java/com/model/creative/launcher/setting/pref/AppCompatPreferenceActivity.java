/*
 * Gives a PreferenceActivity the AppCompat look by handing its content, menus, title and lifecycle
 * steps to an AppCompatDelegate made on first use. onCreate sets the toolbar layout through the
 * delegate. onPostCreate then finds the toolbar, gives it the activity title and makes it the
 * action bar, with an up arrow that acts as back.
 */
package com.model.creative.launcher.setting.pref;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.model.creative.launcher.R;

/**
 * A PreferenceActivity that carries an AppCompat toolbar: the list is shown under a toolbar in
 * the layout preference_activity_toolbar, and the toolbar is the support action bar.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    public Toolbar mToolbar;
    public View toolbarContainer;
    public int toolbarTextColor = 0xFF000000;
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate so that views inflated from
        // then on get AppCompat's versions.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This call goes through the override below, so the delegate, not the framework window,
        // holds the layout.
        setContentView(R.layout.preference_activity_toolbar);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
        // The toolbar is looked up only after the delegate's post-create step; when the layout has
        // no toolbar, both fields stay null and no action bar is set.
        mToolbar = findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        if (mToolbar != null) {
            mToolbar.setTitle(getTitle());
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow, whose taps the toolbar's navigation listener turns into back
            // presses.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the delegate's action bar title in step with the activity title.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        // The delegate owns the menus, so rebuilding them goes to it instead of the framework.
        getDelegate().invalidateOptionsMenu();
    }

    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // Made on the first call, which comes at the start of onCreate, and reused for the
            // activity's whole life.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
