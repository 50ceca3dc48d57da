package com.model.creative.launcher;

import com.midelor.ToolbarActivity;

/**
 * The base of the badge settings screens and the app sorter: the toolbar screen (ToolbarActivity),
 * whose toolbar colour, title icon colour and window insets they override.
 */
public abstract class BaseAppCompatActivity extends ToolbarActivity {
}
