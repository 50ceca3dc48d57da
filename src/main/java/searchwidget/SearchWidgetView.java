/*
 * Launcher widget that shows a search bar in one of several styles chosen by the stored
 * background, colour and logo settings. refreshSearchBar hides every variant and shows one: the
 * picture view for backgrounds 6 and 7, the date and clock panel for 3 and 4, a three-icon panel
 * for 5, and a plain bar with two logos otherwise. While attached it listens for changes to the
 * three search bar preferences. When the background is 3 or 4 at attach time, it also posts a
 * refresh and listens for date, time and time zone broadcasts. onDetachedFromWindow undoes each of
 * these.
 */
package searchwidget;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.click.ActionClickListener;
import app.click.ClickListener;
import app.click.TypedClickListener;
import app.listeners.MultiHolder;
import app.widget.ActivityUiTask;

import com.example.search.view.RippleView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.SearchDrawable;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.search.SearchPictureView;
import com.weather.widget.CustomInspectLiuDigitalClock;
import com.weather.widget.Edge2D;
import com.weather.widget.ThemeReceiver;

import java.util.Calendar;

public final class SearchWidgetView extends LauncherKKWidgetHostView implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final int DEFAULT_INDEX = 0;
	static final String TAG = "SearchWidgetView";
	public final Context context;
	public final View voiceButton;
	public final SearchPictureView pictureView;
	public final View searchBar;
	public final View panelView;
	public final View extraPanel;
	public final TextView dateText;
	public final TextView titleText;
	public final CustomInspectLiuDigitalClock clockView;
	public final View layoutContainer;
	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final ImageView firstIcon;
	public final ImageView secondIcon;
	public final ImageView thirdIcon;
	/**
	 * Background style from settings; the values 3 through 7 choose the branches in
	 * refreshSearchBar, any other value the plain bar.
	 */
	public int searchBarBg;
	public int searchBarColor;
	/**
	 * Logo setting, used directly as an index into leftIconResIds and rightIconResIds.
	 */
	public int searchBarLogo;
	/**
	 * Resource ids copied out of the left logo array so the TypedArray can be recycled in the
	 * constructor.
	 */
	public final int[] leftIconResIds;
	public final int[] rightIconResIds;
	public final Handler handler;
	public final ActivityUiTask refreshRunnable;
	public final ThemeReceiver dateChangeReceiver;
	/**
	 * Guards the date receiver so it is registered at most once and unregistered only when
	 * registered.
	 */
	public boolean receiverRegistered;
	/**
	 * Container width as inflated, restored when a date style does not use the fixed 100 dp width.
	 */
	private final int defaultContainerWidth;

	public SearchWidgetView(Context ctx) {
		super(ctx, null);
		// One shared listener returns false on long press for all three ripple views, so they do
		// not consume long presses.
		NoOpLongClickListener noOpListener = new NoOpLongClickListener();
		this.dateChangeReceiver = new ThemeReceiver(this, 5);
		this.context = ctx;
		((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_search_miui, this);
		// Click actions are helper objects built with this view and an int selector; each ripple
		// view gets its own instance.
		RippleView rippleViewMain = findViewById(R.id.widget_main);
		rippleViewMain.setOnLongClickListener(noOpListener);
		rippleViewMain.clickAction = new MultiHolder(this, 8, ctx, false);
		RippleView rippleViewContainer = findViewById(R.id.widget_container);
		rippleViewContainer.setOnLongClickListener(noOpListener);
		rippleViewContainer.clickAction = new Edge2D(this, ctx, 2);
		RippleView rippleViewVoice = findViewById(R.id.ripple_view_voice);
		rippleViewVoice.setOnLongClickListener(noOpListener);
		rippleViewVoice.clickAction = new MultiHolder(this, 8, ctx, false);
		this.voiceButton = findViewById(R.id.SearchButtonVoice);
		this.voiceButton.setOnClickListener(new app.firework.ClickDispatcher(this, 21));
		this.handler = new Handler();
		this.refreshRunnable = new ActivityUiTask(this, 13);
		this.pictureView = findViewById(R.id.searchPictureIv);
		this.searchBar = findViewById(R.id.linearContainer);
		this.panelView = findViewById(R.id.panelView);
		this.extraPanel = findViewById(R.id.panel);
		this.dateText = findViewById(R.id.date_tv);
		this.titleText = findViewById(R.id.titleTv);
		this.clockView = findViewById(R.id.clock_view);
		this.layoutContainer = findViewById(R.id.layout_container);
		// The logo images are looked up inside the voice ripple view and the voice button rather
		// than across the whole widget.
		this.leftIcon = rippleViewVoice.findViewById(R.id.search_btn);
		this.rightIcon = voiceButton.findViewById(R.id.ImageViewRight);
		this.firstIcon = findViewById(R.id.icon0);
		this.secondIcon = findViewById(R.id.icon1);
		this.thirdIcon = findViewById(R.id.icon2);

		TypedArray leftArray = getResources().obtainTypedArray(R.array.search_bar_left_logo);
		int leftLength = leftArray.length();
		int[] leftIds = new int[leftLength];

		for(int i = 0; i < leftLength; ++i) {
			leftIds[i] = leftArray.getResourceId(i, 0);
		}

		// Recycling releases the TypedArray once its ids are copied; the copied array stays usable
		// afterwards.
		leftArray.recycle();
		this.leftIconResIds = leftIds;
		TypedArray rightArray = getResources().obtainTypedArray(R.array.search_bar_right_logo);
		int rightLength = rightArray.length();
		int[] rightIds = new int[rightLength];

		for(int i = 0; i < rightLength; ++i) {
			rightIds[i] = rightArray.getResourceId(i, 0);
		}

		rightArray.recycle();
		this.rightIconResIds = rightIds;
		// Read before refreshSearchBar can change the width, so it holds the inflated value.
		this.defaultContainerWidth = this.layoutContainer != null ? this.layoutContainer.getLayoutParams().width : 0;
		// The icon row views may be absent from the inflated layout, hence the null checks before
		// attaching listeners.
		if (this.thirdIcon != null) {
			this.thirdIcon.setOnClickListener(new TypedClickListener(this, 15));
		}

		if (this.pictureView != null) {
			this.pictureView.setOnClickListener(new ClickListener(this, 13));
		}

		if (this.firstIcon != null) {
			this.firstIcon.setOnClickListener(new ClickListener(this, 13));
		}

		if (this.secondIcon != null) {
			this.secondIcon.setOnClickListener(new ActionClickListener(this, 15));
		}

		// Applies the current settings once so the first frame matches them; later changes arrive
		// through onSharedPreferenceChanged.
		this.refreshSearchBar();
	}

	/**
	 * Does nothing unless the context is the Launcher activity; then it fills the search page with
	 * recent apps and opens the launcher search.
	 */
	public static void startLauncherSearch(SearchWidgetView widget, Context context) {
		if (context instanceof Launcher) {
			Launcher launcher = (Launcher)context;
			launcher.setRecentAppsToSearchPage();
			launcher.startSearch(null, false, null, true);
		}
	}

	/**
	 * Fills the date line for the two date styles and recolours the title, date, clock texts and
	 * alarm detail text with searchBarColor.
	 */
	public final void updateDateText() {
		TextView title2 = this.titleText;
		TextView dateTv = this.dateText;
		CustomInspectLiuDigitalClock clockView2 = this.clockView;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// MONTH is zero-based and indexes the month names directly; DAY_OF_WEEK runs from 1 for
		// Sunday to 7, hence the minus one below.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		String dateStr = null;
		// Style 3 shows the abbreviated month with the day of the month.
		if (this.searchBarBg == 3) {
			String[] monthsShort = this.getResources().getStringArray(R.array.miui_widget_clock_abbar_months);
			dateStr = String.format(this.getResources().getString(R.string.miui_widget_day_month), monthsShort[month], day);
			String.format(this.getResources().getString(R.string.big_wtf_clock_format), this.getResources()
				.getStringArray(R.array.miui_widget_clock_abbar_weeks)[dayOfWeek - 1], year);
		} else if (this.searchBarBg == 4) {
			// Style 4 shows the full weekday name with the day of the month; for any other style
			// dateStr stays null and the date text is cleared.
			String[] weeks = this.getResources().getStringArray(R.array.miui_widget_clock_abbar_fullweeks);
			String[] monthsShort2 = this.getResources().getStringArray(R.array.miui_widget_clock_abbar_months);
			dateStr = String.format(this.getResources().getString(R.string.big_wtf_cell_title_format), weeks[dayOfWeek - 1], day);
			String.format(this.getResources().getString(R.string.big_wtf_cell_label_format), year, monthsShort2[month]);
		}

		dateTv.setText(dateStr);
		dateTv.setTextColor(this.searchBarColor);
		title2.setTextColor(this.searchBarColor);

		try {
			// Matches the title size to the launcher's icon label size; any exception here leaves
			// the sizes unchanged.
			float textSize = Launcher.getLauncher(context).getDeviceProfile().iconTextSizePx;
			title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			if (clockView2.temperatureTv != null) {
				clockView2.temperatureTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		} catch (Exception e) {

		}


		if (clockView2 != null) {
			clockView2.updateTextColor(this.searchBarColor);
			// Clock child views are looked up by id and skipped when the clock layout lacks them.
			TextView clockChildA = clockView2.findViewById(R.id.tv_time);
			if (clockChildA != null) {
				clockChildA.setTextColor(this.searchBarColor);
			}

			TextView clockChildB = clockView2.findViewById(R.id.alarm_time);
			if (clockChildB != null) {
				clockChildB.setTextColor(this.searchBarColor);
			}
		}

		TextView alarmTimeDetailTv = this.findViewById(R.id.alarm_time_detail_tv);
		if (alarmTimeDetailTv != null) {
			alarmTimeDetailTv.setTextColor(this.searchBarColor);
		}

	}

	/**
	 * Returns true only if startActivity returns normally. A SecurityException shows a toast and
	 * is logged, a NullPointerException is printed, and both give false; ActivityNotFoundException
	 * is not caught and reaches the caller.
	 */
	public final boolean startIntentSafely(View v, Intent intent, Object tag) {
		boolean result = false;
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
		// context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			this.context.startActivity(intent);
			result = true;
		} catch (SecurityException e) {
			Toast.makeText(this.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			Log.e(TAG, "Launcher does not have the permission to launch " + intent +
					". Make sure to create a MAIN intent-filter for the corresponding activity " +
					"or use the exported attribute for this activity. " +
					"tag=onClickVoiceButton intent=" + intent, e);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return result;
	}

	public final void startVoiceSearch() {
		Context ctx = this.context;
		try {

			// First targets the web search intent at the package of the global search activity,
			// when there is one.
			ComponentName activity = ((SearchManager)ctx.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
			Intent intent = new Intent("android.speech.action.WEB_SEARCH");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (activity != null) {
				intent.setPackage(activity.getPackageName());
			}

			this.startIntentSafely(null, intent, "onClickVoiceButton");
		} catch (ActivityNotFoundException e) {
			// If the targeted package cannot handle the intent, retries without a package so any
			// handler can take it.
			Intent intent = new Intent("android.speech.action.WEB_SEARCH");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			boolean result = false;

			try {
				result = this.startIntentSafely(null, intent, "onClickVoiceButton");
			} catch (ActivityNotFoundException ignored) {

			}

			// A false result or a second ActivityNotFoundException both end with this toast.
			if (!result) {
				Toast.makeText(ctx, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns early when the layout has no panel view, leaving all visibilities untouched.
	 */
	public final void refreshSearchBar() {
		if (this.panelView == null) {
			return;
		}

		// Every variant is hidden first so only the one chosen below ends up visible.
		this.pictureView.setVisibility(View.GONE);
		this.panelView.setVisibility(View.GONE);
		this.extraPanel.setVisibility(View.GONE);
		this.searchBar.setVisibility(View.GONE);
		this.searchBarBg = SettingData.getSearchBarBg(this.getContext());
		this.searchBarColor = SettingData.getSearchBarColor(this.getContext());
		this.searchBarLogo = SettingData.getSearchBarLogo(this.getContext());

		// One drawable built from the three settings serves as the background of both the plain
		// bar and the date container.
		SearchDrawable searchDrawable = new SearchDrawable(this.getContext(), this.searchBarBg, this.searchBarColor, this.searchBarLogo);
		// Styles 6 and 7 skip to the picture view at the end.
		if (this.searchBarBg != 6 && this.searchBarBg != 7) {
			View view0;
			if (this.searchBarBg != 3 && this.searchBarBg != 4) {
				if (this.searchBarBg != 5) {
					if (this.searchBar != null) {
						this.searchBar.setVisibility(View.VISIBLE);
						this.searchBar.setBackgroundDrawable(searchDrawable);
					}

					// Logo 4 uses a fixed search icon on the left and every other logo indexes the
					// left array; the right logo always indexes its array, so searchBarLogo must
					// be below its length.
					if (this.leftIcon != null) {
						this.leftIcon.setImageResource(this.searchBarLogo == 4 ? R.drawable.custom_ic_search_google : this.leftIconResIds[this.searchBarLogo]);
					}

					if (this.rightIcon != null) {
						this.rightIcon.setImageResource(this.rightIconResIds[this.searchBarLogo]);
					}

					return;
				}

				// Style 5 sets the icons only when the logo index fits both arrays; the extra
				// panel is shown either way.
				if (this.searchBarLogo < this.leftIconResIds.length && this.searchBarLogo < this.rightIconResIds.length) {
					Drawable leftDrawable = ContextCompat.getDrawable(this.context, this.leftIconResIds[this.searchBarLogo]);
					Drawable rightDrawable = ContextCompat.getDrawable(this.context, this.rightIconResIds[this.searchBarLogo]);
					// Logos 0 and 2 keep their own colours and other logos are tinted with
					// searchBarColor; the third icon uses a fixed drawable resource in both cases.
					if (this.searchBarLogo == 0 || this.searchBarLogo == 2) {
						Drawable typedDrawable = ContextCompat.getDrawable(this.context, 2131233017);
						this.firstIcon.setBackgroundDrawable(leftDrawable);
						this.secondIcon.setBackgroundDrawable(rightDrawable);
						this.thirdIcon.setBackgroundDrawable(typedDrawable);
					} else {
						View wrappedFirst = this.firstIcon;
						int searchBarColor = this.searchBarColor;
						// Wrapping lets DrawableCompat tint the drawable on older platform
						// versions as well.
						leftDrawable = DrawableCompat.wrap(leftDrawable);
						DrawableCompat.setTint(leftDrawable, searchBarColor);
						wrappedFirst.setBackgroundDrawable(leftDrawable);
						View wrappedSecond = this.secondIcon;
						searchBarColor = this.searchBarColor;
						rightDrawable = DrawableCompat.wrap(rightDrawable);
						DrawableCompat.setTint(rightDrawable, searchBarColor);
						wrappedSecond.setBackgroundDrawable(rightDrawable);
						View thirdIcon = this.thirdIcon;
						rightDrawable = ContextCompat.getDrawable(this.context, 2131233016);
						searchBarColor = this.searchBarColor;
						rightDrawable = DrawableCompat.wrap(rightDrawable);
						DrawableCompat.setTint(rightDrawable, searchBarColor);
						thirdIcon.setBackgroundDrawable(rightDrawable);
					}
				}

				view0 = this.extraPanel;
			} else {
				// Styles 3 and 4: logos 2 and 3 fix the container at 100 dp, other logos restore
				// the inflated width.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layoutContainer.getLayoutParams();
				if (this.searchBarLogo >= 2 && this.searchBarLogo <= 3) {
					layoutParams.width = Utilities.pxFromDp(100.0F, this.getResources().getDisplayMetrics());
				} else {
					layoutParams.width = this.defaultContainerWidth;
				}

				// Refills and recolours the date texts for the chosen style before the panel is
				// shown.
				this.updateDateText();
				this.layoutContainer.setBackgroundDrawable(searchDrawable);
				view0 = this.panelView;
			}

			view0.setVisibility(View.VISIBLE);
			return;
		}

		this.pictureView.setVisibility(View.VISIBLE);
		this.pictureView.applyStyle(this.searchBarBg, this.searchBarColor);
	}

	@Override
	public final void onAttachedToWindow() {
		// The date receiver and refresh are set up only for the date styles, judged at attach
		// time; a later style change does not add or remove them before the next attach.
		if (SettingData.getSearchBarBg(this.getContext()) == 3 || SettingData.getSearchBarBg(this.getContext()) == 4) {
			if (this.handler != null && this.refreshRunnable != null) {
				// Posting defers the refresh task to a later turn of the handler's message loop
				// instead of running it inline.
				this.handler.post(this.refreshRunnable);
			}

			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.DATE_CHANGED");
			filter.addAction("android.intent.action.TIME_SET");
			filter.addAction("android.intent.action.TIMEZONE_CHANGED");
			// The flag keeps repeated attaches from registering the same receiver twice.
			if (!this.receiverRegistered) {
				Context ctx = this.getContext();
				// Broadcasts are delivered on this view's handler.
				Handler h = this.getHandler();
				ContextCompat.registerReceiver(ctx, this.dateChangeReceiver, filter, null, h, 2);
				this.receiverRegistered = true;
			}
		}

		// Registered on every attach and paired with the unregister in onDetachedFromWindow.
		PreferenceManager.getDefaultSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(this);
		super.onAttachedToWindow();
	}

	@Override
	public final void onDetachedFromWindow() {
		// Undoes each step of onAttachedToWindow so the receiver, a pending refresh and the
		// preference listener end with the attachment.
		if (this.receiverRegistered) {
			this.getContext().unregisterReceiver(this.dateChangeReceiver);
			this.receiverRegistered = false;
		}

		if (this.handler != null && this.refreshRunnable != null) {
			this.handler.removeCallbacks(this.refreshRunnable);
		}

		PreferenceManager.getDefaultSharedPreferences(this.context).unregisterOnSharedPreferenceChangeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		// Only the three search bar keys trigger a rebuild; other preference changes are ignored.
		if (TextUtils.equals(key, "pref_search_bar_background") || TextUtils.equals(key, "pref_search_bar_color") || TextUtils.equals(key, "pref_search_bar_logo")) {
			this.refreshSearchBar();
		}
	}
}
