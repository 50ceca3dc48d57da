/*
 * Shows one of three bundled text pages in a scrolling text view built in code, with no layout
 * file. The page extra picks the title and text strings, and the title extra decides whether the
 * action bar shows that title or is hidden.
 */
package com.model.creative.launcher.util;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

/**
 * The help, privacy policy and terms pages. Extra "switch_webview_select" picks the page (201 help,
 * 205 privacy policy, 206 terms); "show_or_hide_title" 101 shows the page's title in the action bar.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any page value other than 205 or 206, including a missing extra, falls through to the
        // help page.
        int page = getIntent().getIntExtra("switch_webview_select", 201);
        int title;
        int text;
        if (page == 205) {
            title = R.string.help_privacy_title;
            text = R.string.help_privacy_text;
        } else if (page == 206) {
            title = R.string.help_terms_title;
            text = R.string.help_terms_text;
        } else {
            title = R.string.help_title;
            text = R.string.help_text;
        }
        if (getSupportActionBar() != null) {
            if (getIntent().getIntExtra("show_or_hide_title", 0) == 101) {
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().hide();
            }
        }
        TextView body = new TextView(this);
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, pad);
        body.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        setContentView(scroll);
    }
}
