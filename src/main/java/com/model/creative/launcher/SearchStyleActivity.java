/*
 * A settings screen for choosing the search bar's background shape and logo, with a live preview
 * of the result. onCreate reads the stored shape, color and logo from SettingData, fills the logo
 * and voice resource tables, then checks the matching radio buttons. Every radio change goes
 * through onCheckedChanged, which updates mShape or mLogo, shows the one preview container that
 * fits the shape, and repaints through setPreviewLogo and setPreSearchBg. The color changes only
 * through the static setColor helper, which is paired with applyPreSearchBg. onPause writes back
 * the shape and logo.
 */
package com.model.creative.launcher;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.midelor.ToolbarActivity;
import com.model.creative.launcher.setting.SearchDrawable;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.widget.search.SearchPictureView;
import com.weather.widget.CustomInspectLiuDigitalClock;

import java.util.Calendar;

import colorpicker.ColorCircleDrawable;

public class SearchStyleActivity extends ToolbarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private SearchStyleActivity mContext;
    /**
     * mGDrawable paints the preview for shapes 3 and 4 inside mPreGColor, and mSearchDrawable
     * paints every other drawn shape on mPreSearchLayout. Each is updated separately through
     * upDate.
     */
    private SearchDrawable mGDrawable, mSearchDrawable;
    private ImageView mPreViewLogo, mPreViewVoice, mPreNoBgLogo, mPreNoBgVoice, mPreNoBgBox;
    private FrameLayout mPreGColor, mBgColorLayout, mPreGLayout;
    private RelativeLayout mPreSearchLayout, mPreNoBgLayout;
    private TextView mPreDay, mPreYear;
    private RadioGroup mBgGroup, mLogoGroup;
    private ImageView mBgColorIcon;
    private FrameLayout.LayoutParams mRectGParams;
    private TextView mLogoTitle;
    /**
     * mLogo indexes both mLogoIds and mVoiceIds. mShape takes the values 0 to 7 and picks the
     * preview path: 3 and 4 use the framed date preview, 5 uses the no-background layout, 6 and 7
     * use SearchPictureView, and the rest use SearchDrawable. mColor is the ARGB value applied to
     * the background, tints and text.
     */
    private int mLogo, mShape, mColor;
    /**
     * Parallel tables: the same index gives the logo icon and its matching voice icon.
     */
    private int mLogoIds[], mVoiceIds[];
    private SearchPictureView mSearchPictureView;
    /**
     * Recolored in setDate. It is null-checked there because the layout might not contain it.
     */
    CustomInspectLiuDigitalClock weather;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_style_layout);
        mContext = this;
        mPreSearchLayout = findViewById(R.id.pre_search_layout);
        mPreViewLogo = findViewById(R.id.pre_logo);
        mPreViewVoice = findViewById(R.id.pre_voice);

        View layoutView = findViewById(R.id.button_bar);
        if (layoutView != null) {
            if (SettingData.getNightModeEnable(this)) {
                ViewCompat.setBackgroundTintList(layoutView, ColorStateList.valueOf(getResources().getColor(R.color.dark_mode_part_color)));
            }
            // Pads the bottom of the button bar by the navigation bar's height, so the bar stays
            // above the system navigation.
            ViewCompat.setOnApplyWindowInsetsListener(layoutView, (v, insets) -> {
                int radius = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                v.setPadding(0, 0, 0, radius);
                return insets;
            });
        }

        mPreGLayout = findViewById(R.id.precolor);
        mPreGColor = findViewById(R.id.gcolor);
        mPreDay = findViewById(R.id.date);
        mPreYear = findViewById(R.id.year);
        weather = findViewById(R.id.weather);
        mPreNoBgLayout = findViewById(R.id.nobg_layout);
        mPreNoBgLogo = findViewById(R.id.logo);
        mPreNoBgVoice = findViewById(R.id.voice);
        mPreNoBgBox = findViewById(R.id.search_bar);
        mBgGroup = findViewById(R.id.bg_group);
        mBgGroup.setOnCheckedChangeListener(this);
        mBgColorLayout = findViewById(R.id.color_layout);
        mBgColorLayout.setOnClickListener(this);
        mBgColorIcon = findViewById(R.id.gcolor_ic);
        mLogoTitle = findViewById(R.id.logo_title);
        mLogoGroup = findViewById(R.id.logo_group);
        mLogoGroup.setOnCheckedChangeListener(this);
        // This is the same params object the view holds. setPreviewLogo changes its width and
        // height, then sets it back on mPreGColor so the new size takes effect.
        mRectGParams = (FrameLayout.LayoutParams) mPreGColor.getLayoutParams();
        mSearchPictureView = findViewById(R.id.pic_search);

        TypedArray logos = getResources().obtainTypedArray(R.array.search_logos);
        int lenght = logos.length();
        mLogoIds = new int[lenght];
        for (int i = 0; i < lenght; i++) {
            // getResourceId returns 0 for an entry that is not a resource reference.
            mLogoIds[i] = logos.getResourceId(i, 0);
        }
        // A TypedArray must be recycled once read. It is released before the second array is
        // obtained.
        logos.recycle();

        TypedArray voices = getResources().obtainTypedArray(R.array.search_voices);
        lenght = voices.length();
        mVoiceIds = new int[lenght];
        for (int i = 0; i < lenght; i++) {
            mVoiceIds[i] = voices.getResourceId(i, 0);
        }
        voices.recycle();

        mShape = SettingData.getSearchBarBg(this);
        mColor = SettingData.getSearchBarColor(this);
        mLogo = SettingData.getSearchBarLogo(this);
        // Two separate instances from the same stored values, so that changing the shape 3/4
        // drawable does not affect the one behind mPreSearchLayout.
        mSearchDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        mGDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        // The listeners were attached above, so each check() here also runs onCheckedChanged. That
        // call sets mLogo and mShape again and shows the matching preview container before the
        // explicit refresh below.
        switch (mLogo) {
            case 0:
                mLogoGroup.check(R.id.logo_1);
                break;
            case 1:
                mLogoGroup.check(R.id.logo_2);
                break;
            case 2:
                mLogoGroup.check(R.id.logo_3);
                break;
            case 3:
                mLogoGroup.check(R.id.logo_4);
                break;
            case 4:
                mLogoGroup.check(R.id.logo_5);
                break;
            default:
                mLogoGroup.check(0);
                break;
        }

        // The shape-to-button mapping is not linear. Shapes 6 and 7 map to bg_8 and bg_9, and
        // onCheckedChanged reverses this mapping.
        switch (mShape) {
            case 5:
                mBgGroup.check(R.id.bg_5);
                break;
            case 0:
                mBgGroup.check(R.id.bg_0);
                break;
            case 1:
                mBgGroup.check(R.id.bg_1);
                break;
            case 2:
                mBgGroup.check(R.id.bg_2);
                break;
            case 3:
                mBgGroup.check(R.id.bg_3);
                break;
            case 4:
                mBgGroup.check(R.id.bg_4);
                break;
            case 6:
                mBgGroup.check(R.id.bg_8);
                break;
            case 7:
                mBgGroup.check(R.id.bg_9);
                break;
            default:
                mBgGroup.check(0);
                break;
        }

        // The swatch beside the color row shows the color that is stored at start.
        mBgColorIcon.setImageDrawable(new ColorCircleDrawable(getResources(), mColor, 0));
        setPreviewLogo(mLogo);
        setPreSearchBg();
        setDate();
    }

    /**
     * Static accessors that let code holding an activity reference read and change its private
     * color state. setColor does not repaint anything, so the caller must follow it with
     * applyPreSearchBg.
     */
    public static ImageView getBgColorIcon(SearchStyleActivity activity){
        return activity.mBgColorIcon;
    }

    public static int getColor2(SearchStyleActivity activity){
        return activity.mColor;
    }

    public static void setColor(SearchStyleActivity activity, int color){
         activity.mColor = color;
    }

    public static void applyPreSearchBg(SearchStyleActivity activity){
        activity.setPreSearchBg();
    }

    /**
     * Picks the icon resources for logos other than 0 and 2. For logo 4, shapes other than 3 and 4
     * take search_4gve in place of mLogoIds[4].
     */
    private void resetDrawable() {
        if (mLogo != 0 && mLogo != 2) {
            Drawable logo = ContextCompat.getDrawable(mContext, mLogo == 4 && mShape != 3 && mShape != 4 ? R.drawable.search_4gve : mLogoIds[mLogo]);
            Drawable voice = ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]);
            tintDrawable(logo, Color.parseColor("#FFBDBDBD"));
            tintDrawable(voice, Color.parseColor("#FFBDBDBD"));
        }
    }

    /**
     * DrawableCompat.wrap makes tinting work on older API levels. Callers must use the returned
     * drawable, which may be a wrapper and not the same object they passed in.
     */
    private static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Ignores an index outside mLogoIds and keeps the old mLogo. mVoiceIds is indexed with the
     * same value.
     */
    private void setPreviewLogo(int logo) {
        if (logo < mLogoIds.length) {
            mLogo = logo;
            if (mShape == 3) {
                // For example, shape 3 with logo 3 gives a 100x50 dp frame, while logo 1 gives
                // 80x50 dp. The dp values are converted to pixels with the screen's display
                // metrics.
                mRectGParams.width = logo >= 2 && logo <= 4 ? Utilities.pxFromDp(100, getResources().getDisplayMetrics()) : Utilities.pxFromDp(80, getResources().getDisplayMetrics());
                mRectGParams.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                mGDrawable.setLogo(mLogo);
            } else if (mShape == 4) {
                mRectGParams.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
                mRectGParams.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                // In the shape 4 frame, logos 2 to 4 get setScaleLogo and the other logos get
                // setLogo.
                if (mLogo >= 2 && mLogo <= 4) {
                    mGDrawable.setScaleLogo(mLogo);
                } else {
                    mGDrawable.setLogo(mLogo);
                }
            }  else if (mShape == 5) {
                // Shape 5 has no drawn background, so the logo is shown through the tinted or
                // plain icons of the no-background layout.
                setPreNobg(mLogo);
            } else {
                resetDrawable();
                // Logo 4 on the plain shapes swaps in search_4gve. The voice icon still comes from
                // mVoiceIds.
                if (mLogo == 4) {
                    mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_4gve));
                } else {
                    mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mLogoIds[logo]));
                }
                mPreViewVoice.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mVoiceIds[logo]));
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, so it indexes months directly. DAY_OF_WEEK runs from 1 to 7,
     * so day - 1 indexes the week-day array: Sunday, which is 1, reads entry 0. Shape 3 uses its
     * own week-day array and format strings, for example month and date on one line and weekday
     * and year on the other.
     */
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String sDate, sYear;

        if (mShape == 3) {
            String[] monthDays = getResources().getStringArray(R.array.week_days_1);
            String[] months = getResources().getStringArray(R.array.months);
            sDate = String.format(getResources().getString(R.string.format_date_3), months[month], date);
            sYear = String.format(getResources().getString(R.string.year_date2), monthDays[day - 1], year);
        } else {
            String[] monthDays = getResources().getStringArray(R.array.week_days_0);
            String[] months = getResources().getStringArray(R.array.months);
            sDate = String.format(getResources().getString(R.string.format_date_2), monthDays[day - 1], date);
            sYear = String.format(getResources().getString(R.string.year_date), year, months[month]);
        }
        // Both mPreDay and mPreYear get new text and are recolored.
        mPreDay.setText(sDate);
        mPreYear.setText(sYear);
        mPreDay.setTextColor(mColor);
        mPreYear.setTextColor(mColor);

        // The clock and its two temperature views are recolored only if they are present, so the
        // whole preview follows mColor.
        if (weather != null) {
            weather.updateTextColor(mColor);
            TextView temp, tempTmp;
            if ((temp = weather.findViewById(R.id.tem)) != null) {
                temp.setTextColor(mColor);
            }
            if ((tempTmp = weather.findViewById(R.id.tempTmp)) != null) {
                tempTmp.setTextColor(mColor);
            }
        }
        TextView reSync = findViewById(R.id.preResync);
        if (reSync != null) reSync.setTextColor(mColor);
    }

    /**
     * Logos 0 and 2 keep their own colors and use the box_google frame. Every other logo, along
     * with its voice icon and the no_voice_box_9 frame, is tinted with mColor.
     */
    private void setPreNobg(int logo) {
        boolean flag1 = logo == 0 || logo == 2;
        Drawable logoDrawable = ContextCompat.getDrawable(mContext, mLogoIds[logo]);
        Drawable voiceDrawable = ContextCompat.getDrawable(mContext, mVoiceIds[logo]);

        Drawable searchDrawable = flag1 ? ContextCompat.getDrawable(mContext, R.drawable.box_google) : ContextCompat.getDrawable(mContext, R.drawable.no_voice_box_9);
        if (!flag1) {
            mPreNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, mColor));
        } else {
            mPreNoBgLogo.setBackgroundDrawable(logoDrawable);
            mPreNoBgVoice.setBackgroundDrawable(voiceDrawable);
        }
        if (!flag1) {
            mPreNoBgLogo.setBackgroundDrawable(tintDrawable(logoDrawable, mColor));
            mPreNoBgVoice.setBackgroundDrawable(tintDrawable(voiceDrawable, mColor));
            mPreNoBgBox.setBackgroundDrawable(tintDrawable(searchDrawable, mColor));
        } else {
            mPreNoBgBox.setBackgroundDrawable(searchDrawable);
        }
    }

    /**
     * Shows SearchPictureView only for shapes 6 and 7, then sends the color to the matching
     * preview. Shapes 3 and 4 also call setDate, because the date and clock text take mColor.
     */
    private void setPreSearchBg() {
        if (mShape == 6 || mShape == 7) {
            mSearchPictureView.setVisibility(View.VISIBLE);
            mSearchPictureView.applyStyle(mShape, mColor);
        } else {
            mSearchPictureView.setVisibility(View.GONE);
        }
        if (mShape == 3 || mShape == 4) {
            mGDrawable.upDate(mShape, mColor);
            mPreGColor.setBackgroundDrawable(mGDrawable);
            setDate();
        } else if (mShape == 5) {
            setPreNobg(mLogo);
        } else {
            mSearchDrawable.upDate(mShape, mColor);
            mPreSearchLayout.setBackgroundDrawable(mSearchDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        // The picker opens with the stored color, not mColor. The change listener is attached
        // after showDialog.
        switch (v.getId()) {
            case R.id.color_layout:
                ColorPickerPreference preference = new ColorPickerPreference(this);
                preference.setKey("pref_search_bar_color");
                preference.alphaSliderEnabled = false;
                preference.hexValueEnabled = true;
                preference.setColor(SettingData.getSearchBarColor(this));
                preference.showDialog();
                preference.setOnPreferenceChangeListener(new WorkspaceClosure25x9(3, this, this));
                break;
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checkedId that matches no button, for example when the group is cleared, leaves mShape
        // unchanged, and the preview is redrawn for the old shape.
        switch (radioGroup.getId()) {
            case R.id.bg_group:
                if (checkedId == R.id.bg_8) {
                    mShape = 6;
                }
                if (checkedId == R.id.bg_9) {
                    mShape = 7;
                }
                if (checkedId == R.id.bg_0) {
                    mShape = 0;
                }
                if (checkedId == R.id.bg_1) {
                    mShape = 1;
                }
                if (checkedId == R.id.bg_2) {
                    mShape = 2;
                }
                if (checkedId == R.id.bg_3) {
                    mShape = 3;
                }
                if (checkedId == R.id.bg_4) {
                    mShape = 4;
                }
                if (checkedId == R.id.bg_5) {
                    mShape = 5;
                }
                // Shapes 6 and 7 are picture styles without a logo choice
                if (mShape == 6 || mShape == 7) {
                    mSearchPictureView.setVisibility(View.VISIBLE);
                    mPreNoBgLayout.setVisibility(View.GONE);
                    mPreSearchLayout.setVisibility(View.GONE);
                    mPreGLayout.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the space of the logo row, so the layout
                    // below does not move when switching to a picture style.
                    mLogoGroup.setVisibility(View.INVISIBLE);
                    mLogoTitle.setVisibility(View.INVISIBLE);

                } else {
                    mLogoGroup.setVisibility(View.VISIBLE);
                    mLogoTitle.setVisibility(View.VISIBLE);
                    mSearchPictureView.setVisibility(View.GONE);
                    if (mShape == 3 || mShape == 4) {
                        mPreNoBgLayout.setVisibility(View.GONE);
                        mPreSearchLayout.setVisibility(View.GONE);
                        mPreGLayout.setVisibility(View.VISIBLE);
                    } else if (mShape == 5) {
                        mPreSearchLayout.setVisibility(View.GONE);
                        mPreGLayout.setVisibility(View.GONE);
                        mPreNoBgLayout.setVisibility(View.VISIBLE);
                    } else {
                        mPreSearchLayout.setVisibility(View.VISIBLE);
                        mPreGLayout.setVisibility(View.GONE);
                        mPreNoBgLayout.setVisibility(View.GONE);
                    }
                }
                // setPreviewLogo runs before setPreSearchBg so that the frame size and logo are
                // set before the background is updated.
                setPreviewLogo(mLogo);
                setPreSearchBg();
                break;

            case R.id.logo_group:
                // As with the shapes, an unmatched id leaves mLogo as it was.
                if (checkedId == R.id.logo_1) {
                    mLogo = 0;
                }
                if (checkedId == R.id.logo_2) {
                    mLogo = 1;
                }
                if (checkedId == R.id.logo_3) {
                    mLogo = 2;
                }
                if (checkedId == R.id.logo_4) {
                    mLogo = 3;
                }
                if (checkedId == R.id.logo_5) {
                    mLogo = 4;
                }
                setPreviewLogo(mLogo);
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the screen, and the item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Only the shape and logo are saved here. Saving runs before super.onPause, on every
        // pause.
        SettingData.setSearchBarBg(this, mShape);
        SettingData.setSearchBarLogo(this, mLogo);
        super.onPause();
    }

    @Override
    public final void setupWindowInsets(View rootView, boolean applyTopInset) {
        // Ignores the requested flag and always passes false, so no top inset is applied.
        super.setupWindowInsets(rootView, false);
    }

}
