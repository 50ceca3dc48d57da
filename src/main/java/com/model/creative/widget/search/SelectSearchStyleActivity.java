/*
 * Reads from the launching intent whether a widget is being dropped and which app widget id it is
 * for, keeping -1 when no id is passed, then shows its layout and sends clicks on two of its views
 * to one shared ClickListener.
 */
package com.model.creative.widget.search;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import app.click.ClickListener;
import com.model.creative.launcher.R;
import searchwidget.SearchWidgetView;

public class SelectSearchStyleActivity extends Activity {
	public boolean isDropWidget = false;
	public int appWidgetId = -1;
	public final ClickListener clickListener = new ClickListener(this, 14);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// reading the field loads the search widget class
		int defaultIndex = SearchWidgetView.DEFAULT_INDEX;
		isDropWidget = intent.getBooleanExtra("is_drop_widget", false);
		appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

		setContentView(R.layout.at);
		findViewById(R.id.b4j).setOnClickListener(clickListener);
		findViewById(R.id.b4u).setOnClickListener(clickListener);
	}
}
