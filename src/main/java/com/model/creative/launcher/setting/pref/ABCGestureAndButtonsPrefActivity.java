/*
 * Builds a settings screen where the user picks an action for each of nine launcher gestures:
 * swipes, pinches, desktop double tap, and two-finger moves and rotations. onCreate inflates the
 * preference XML and looks up each gesture preference by key. Each one found gets a click listener
 * that opens LauncherSetting's app chooser for that preference. Seven of the nine are gated by
 * AppUtil.isFeatureUnlock, whose result is kept in isCharge. That flag decides how those seven are
 * set up and whether their summaries are filled. setAllGuestureSummary writes each stored choice
 * from SettingData as a summary, and runs again on every resume so the summaries follow changes
 * made in the chooser.
 */
package com.model.creative.launcher.setting.pref;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

public class ABCGestureAndButtonsPrefActivity extends BaseSettingActivity {
    public static final int defaultKind = 0;
    /**
     * Preferences looked up by key in onCreate. Each stays null when its key is absent from the
     * inflated XML, and all are reset to null in onDestroy, so every use below checks for null
     * first.
     */
    private Preference pref_guesture_desktop_double_tap;
    private Preference pref_guesture_pinch_in;
    private Preference pref_guesture_pinch_out;
    private Preference pref_guesture_swipe_down;
    private Preference pref_guesture_swipe_up;
    private Preference pref_guesture_two_fingers_down;
    private Preference pref_guesture_two_fingers_rotate_ccw;
    private Preference pref_guesture_two_fingers_rotate_cw;
    private Preference pref_guesture_two_fingers_up;
    /**
     * Set once in onCreate from AppUtil.isFeatureUnlock and false until then. It splits the seven
     * gated gestures (all but swipe up and swipe down) between the click setup and the layout
     * setup, and it decides whether setAllGuestureSummary fills their summaries.
     */
    private boolean isCharge = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The hierarchy must be inflated before the findPreference lookups below. Otherwise every
        // lookup returns null and no listener is attached.
        addPreferencesFromResource(2132148268);
        // Each gesture follows the same pattern. Look it up by key, and if it is found, attach a
        // listener that passes this activity and the clicked preference to
        // LauncherSetting.showAppChooserAcivity.
        this.pref_guesture_swipe_down = findPreference("pref_guesture_swipe_down");
        Preference preference = this.pref_guesture_swipe_down;
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    // Returning false reports the click as not consumed, so the platform's own
                    // click handling for the preference still runs afterwards.
                    return false;
                }
            });
        }
        // Swipe up, like swipe down, is left out of both gated setup calls below, and its summary
        // is filled whatever isCharge holds.
        this.pref_guesture_swipe_up = findPreference("pref_guesture_swipe_up");
        Preference preference2 = this.pref_guesture_swipe_up;
        if (preference2 != null) {
            preference2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        // From pinch in onward, every preference looked up here is also handed to one of the gated
        // setup calls once isCharge is known.
        this.pref_guesture_pinch_in = findPreference("pref_guesture_pinch_in");
        Preference preference3 = this.pref_guesture_pinch_in;
        if (preference3 != null) {
            preference3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_pinch_out = findPreference("pref_guesture_pinch_out");
        Preference preference4 = this.pref_guesture_pinch_out;
        if (preference4 != null) {
            preference4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_desktop_double_tap = findPreference("pref_guesture_desktop_double_tap");
        Preference preference5 = this.pref_guesture_desktop_double_tap;
        if (preference5 != null) {
            preference5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_two_fingers_up = findPreference("pref_guesture_two_fingers_up");
        Preference preference6 = this.pref_guesture_two_fingers_up;
        if (preference6 != null) {
            preference6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_two_fingers_down = findPreference("pref_guesture_two_fingers_down");
        Preference preference7 = this.pref_guesture_two_fingers_down;
        if (preference7 != null) {
            preference7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_two_fingers_rotate_ccw = findPreference("pref_guesture_two_fingers_rotate_ccw");
        Preference preference8 = this.pref_guesture_two_fingers_rotate_ccw;
        if (preference8 != null) {
            preference8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        this.pref_guesture_two_fingers_rotate_cw = findPreference("pref_guesture_two_fingers_rotate_cw");
        Preference preference9 = this.pref_guesture_two_fingers_rotate_cw;
        if (preference9 != null) {
            preference9.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    LauncherSetting.showAppChooserAcivity(ABCGestureAndButtonsPrefActivity.this, preference);
                    return false;
                }
            });
        }
        // This is read only after all nine listeners are attached, so the gated setup calls run
        // last on the seven preferences. For example, with the feature locked pinch in goes to
        // setupPrimePreferenceClick; with it unlocked it goes to setupPrimePreferenceLayout.
        this.isCharge = AppUtil.isFeatureUnlock(this);
        if (!this.isCharge) {
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_pinch_in);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_pinch_out);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_desktop_double_tap);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_two_fingers_up);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_two_fingers_down);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_two_fingers_rotate_ccw);
            LauncherSetting.setupPrimePreferenceClick(this, this.pref_guesture_two_fingers_rotate_cw);
        } else {
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_pinch_in);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_pinch_out);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_desktop_double_tap);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_two_fingers_up);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_two_fingers_down);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_two_fingers_rotate_ccw);
            LauncherSetting.setupPrimePreferenceLayout(this.pref_guesture_two_fingers_rotate_cw);
        }
        // Summaries are filled only after isCharge is set, because setAllGuestureSummary reads it
        // to choose which gestures to fill.
        setAllGuestureSummary();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the references after super.onDestroy releases the preferences. The null checks
        // in setAllGuestureSummary then skip them instead of touching a released preference.
        this.pref_guesture_swipe_down = null;
        this.pref_guesture_swipe_up = null;
        this.pref_guesture_pinch_in = null;
        this.pref_guesture_pinch_out = null;
        this.pref_guesture_desktop_double_tap = null;
        this.pref_guesture_two_fingers_up = null;
        this.pref_guesture_two_fingers_down = null;
        this.pref_guesture_two_fingers_rotate_ccw = null;
        this.pref_guesture_two_fingers_rotate_cw = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This pairs with MobclickAgent.onResume in onResume, so every resume report to the agent
        // is matched by a pause report.
        MobclickAgent.onPause(this);
    }

    @Override
    @Deprecated
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        if (this.isCharge && 
            (preference == this.pref_guesture_pinch_in || preference == this.pref_guesture_pinch_out 
            || preference == this.pref_guesture_desktop_double_tap || preference == this.pref_guesture_two_fingers_up 
            || preference == this.pref_guesture_two_fingers_down || preference == this.pref_guesture_two_fingers_rotate_ccw 
            || preference == this.pref_guesture_two_fingers_rotate_cw)
        ) {
            preference.getKey();
            preference.getContext();
        }
        // Whatever the condition above matches, the click is always passed on to the superclass
        // for the default tree-click handling.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here picks up any choice made in the chooser opened from a click, since
        // returning to this activity always passes through onResume.
        setAllGuestureSummary();
        MobclickAgent.onResume(this);
    }

    private void setAllGuestureSummary() {
        // The label array is loaded once and shared by every setGuestureSummary call below. How a
        // stored int maps to an entry of it is decided inside LauncherSetting.
        String[] stringArray = getResources().getStringArray(2130903086);
        // Swipe down and swipe up are summarized whenever their preference exists, regardless of
        // isCharge.
        if (this.pref_guesture_swipe_down != null) {
            // Each branch passes four things: the stored int from SettingData, a key made of the
            // preference key plus "_string", the preference itself and the shared label array.
            int guestureSwipeDown = SettingData.getGuestureSwipeDown(this);
            String STR_PREF_GUESTURE_SWIPE_DOWN_STRING = "pref_guesture_swipe_down_string";
            Preference preference = this.pref_guesture_swipe_down;
            LauncherSetting.setGuestureSummary(this, guestureSwipeDown, STR_PREF_GUESTURE_SWIPE_DOWN_STRING, preference, stringArray);
        }
        if (this.pref_guesture_swipe_up != null) {
            int guestureSwipeUp = SettingData.getGuestureSwipeUp(this);
            String STR_PREF_GUESTURE_SWIPE_UP_STRING = "pref_guesture_swipe_up_string";
            Preference preference = this.pref_guesture_swipe_up;
            LauncherSetting.setGuestureSummary(this, guestureSwipeUp, STR_PREF_GUESTURE_SWIPE_UP_STRING, preference, stringArray);
        }
        // The seven gated gestures are summarized only when the feature is unlocked. While it is
        // locked, this method leaves their summaries untouched.
        if (isCharge && this.pref_guesture_pinch_in != null) {
            int guesturePinchIn = SettingData.getGuesturePinchIn(this);
            String STR_PREF_GUESTURE_PINCH_IN_STRING = "pref_guesture_pinch_in_string";
            Preference preference = this.pref_guesture_pinch_in;
            LauncherSetting.setGuestureSummary(this, guesturePinchIn, STR_PREF_GUESTURE_PINCH_IN_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_pinch_out != null) {
            int guesturePinchOut = SettingData.getGuesturePinchOut(this);
            String STR_PREF_GUESTURE_PINCH_OUT_STRING = "pref_guesture_pinch_out_string";
            Preference preference = this.pref_guesture_pinch_out;
            LauncherSetting.setGuestureSummary(this, guesturePinchOut, STR_PREF_GUESTURE_PINCH_OUT_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_desktop_double_tap != null) {
            int guestureDesktopDoubleTap = SettingData.getGuestureDesktopDoubleTap(this);
            String STR_PREF_GUESTURE_DESKTOP_DOUBLE_TAP_STRING = "pref_guesture_desktop_double_tap_string";
            Preference preference = this.pref_guesture_desktop_double_tap;
            LauncherSetting.setGuestureSummary(this, guestureDesktopDoubleTap, STR_PREF_GUESTURE_DESKTOP_DOUBLE_TAP_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_two_fingers_up != null) {
            int guestureTwoFingersUp = SettingData.getGuestureTwoFingersUp(this);
            String STR_PREF_GUESTURE_TWO_FINGERS_UP_STRING = "pref_guesture_two_fingers_up_string";
            Preference preference = this.pref_guesture_two_fingers_up;
            LauncherSetting.setGuestureSummary(this, guestureTwoFingersUp, STR_PREF_GUESTURE_TWO_FINGERS_UP_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_two_fingers_down != null) {
            int guestureTwoFingersDown = SettingData.getGuestureTwoFingersDown(this);
            String STR_PREF_GUESTURE_TWO_FINGERS_DOWN_STRING = "pref_guesture_two_fingers_down_string";
            Preference preference = this.pref_guesture_two_fingers_down;
            LauncherSetting.setGuestureSummary(this, guestureTwoFingersDown, STR_PREF_GUESTURE_TWO_FINGERS_DOWN_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_two_fingers_rotate_ccw != null) {
            int guestureTwoFingersRotateCCW = SettingData.getGuestureTwoFingersRotateCCW(this);
            String STR_PREF_GUESTURE_TWO_FINGERS_ROTATE_CCW_STRING = "pref_guesture_two_fingers_rotate_ccw_string";
            Preference preference = this.pref_guesture_two_fingers_rotate_ccw;
            LauncherSetting.setGuestureSummary(this, guestureTwoFingersRotateCCW, STR_PREF_GUESTURE_TWO_FINGERS_ROTATE_CCW_STRING, preference, stringArray);
        }
        if (isCharge && this.pref_guesture_two_fingers_rotate_cw != null) {
            int guestureTwoFingersRotateCW = SettingData.getGuestureTwoFingersRotateCW(this);
            String STR_PREF_GUESTURE_TWO_FINGERS_ROTATE_CW_STRING = "pref_guesture_two_fingers_rotate_cw_string";
            Preference preference = this.pref_guesture_two_fingers_rotate_cw;
            LauncherSetting.setGuestureSummary(this, guestureTwoFingersRotateCW, STR_PREF_GUESTURE_TWO_FINGERS_ROTATE_CW_STRING, preference, stringArray);
        }
    }
}
