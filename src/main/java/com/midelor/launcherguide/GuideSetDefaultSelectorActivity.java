package com.midelor.launcherguide;

/** The same guide, opened over the system's app chooser (the resolver) rather than the home settings. */
public class GuideSetDefaultSelectorActivity extends GuideSetDefaultActivity {
}
