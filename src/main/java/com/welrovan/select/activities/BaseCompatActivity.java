package com.welrovan.select.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the picker screens; headerView is the top bar that app.select.list.InsetsPaddingListener pads below the status bar. */
public class BaseCompatActivity extends AppCompatActivity {
    public View headerView;
}
