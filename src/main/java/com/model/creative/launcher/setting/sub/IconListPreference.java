/*
 * A dialog preference that lets the user pick one string value from parallel arrays of labels,
 * values, optional summaries, icons and "isPrime" markers, all read from XML attributes in the
 * constructor. The chosen value is persisted as a string, and its label becomes the summary. When
 * the row is bound, the widget frame shows either the chosen entry's icon or a color swatch.
 * showDialog and showDialogSortAndStyle both draw rows with the same custom adapter. A row click
 * may be intercepted for marked entries; otherwise it stores the index in mClickedDialogEntryIndex
 * and commits it through onClick and onDialogClosed. Non-persistent values survive recreation
 * through SavedState.
 */
package com.model.creative.launcher.setting.sub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.NegativeButtonHandler;
import com.model.creative.launcher.DismissDialogClickListener2;
import com.model.creative.launcher.theme.ThemeUtil;

import app.icon.PrimeHelper;

import java.util.ArrayList;

public class IconListPreference extends DialogPreference {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set from XML. cardTop and cardBottom together choose one of four row backgrounds in
     * onBindView.
     */
    private final boolean cardBottom;
    private final boolean cardTop;
    /**
     * Indexed like mEntries. An element is null where the icon array holds no resource. The array
     * length is fixed, but mEntryIconsChange can replace element 6.
     */
    private final Drawable[] mEntryIcons;
    /**
     * Indices whose icon was replaced at runtime. Icons at these indices are drawn without the
     * theme tint, both in the row preview and in the dialog rows.
     */
    private final ArrayList<Integer> changeIcons;
    View mView;
    private CharSequence[] mEntries;
    private CharSequence[] mEntrySummarys;
    private CharSequence[] mEntryValues;
    private String mValue;
    /**
     * Combined with an entry's "isPrime" marker to decide whether a dialog row shows a badge.
     */
    private boolean isEnablePrimes = true;
    /**
     * True once any element of mEntryPrimes equals "isPrime". It switches the click handler into
     * the path that can refuse a click.
     */
    private boolean isShowPrime;
    private CharSequence[] mEntryPrimes;
    /**
     * When true, showDialog only moves the check mark on a row click, and a separate positive
     * button commits the choice.
     */
    private boolean mShowPositiveButton = false;
    /**
     * Index of the selected entry in the open dialog, or -1 when mValue matches no entry value, in
     * which case no row is checked.
     */
    private int mClickedDialogEntryIndex;
    private int mPreviewColor;
    /**
     * Multiplier from dp to pixels. At density 2.0, an 8 dp padding becomes 16 px.
     */
    private float mDensity = 0.0F;

    public IconListPreference(Context context) {
        this(context, null);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        // The TypedArray indices below follow the order of the IconListPreference styleable. Each
        // index feeds one array or flag, as named by the field it is stored in.
        super(context, attrs);
        mPreviewColor = 0;

        changeIcons = new ArrayList<>();

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IconListPreference, 0, 0);

        mEntries = styledAttributes.getTextArray(3);

        mEntrySummarys = styledAttributes.getTextArray(6);
        mEntryValues = styledAttributes
                .getTextArray(7);

        TypedValue value = new TypedValue();

        // Reads the icon attribute as a raw reference rather than as text, then resolves the
        // referenced array into drawables. When the attribute is absent, the icons stay null and
        // dialog rows hide their icon view.
        mEntryIcons = styledAttributes.getValue(4, value) ? IconListPreference
                .obtainTypedArray(styledAttributes.getResources(), value.resourceId) : null;

        mEntryPrimes = styledAttributes.getTextArray(5);
        isEnablePrimes = styledAttributes.getBoolean(2, true);
        cardTop = styledAttributes.getBoolean(1, false);
        cardBottom = styledAttributes.getBoolean(0, false);

        isShowPrime = false;
        ;
        // Scans the markers until the first "isPrime" entry. Null entries are skipped, and an
        // absent array leaves isShowPrime false.
        if (mEntryPrimes != null) {
            for (int i = 0; i < mEntryPrimes.length; i++) {
                if (mEntryPrimes[i] != null) {
                    if (mEntryPrimes[i].equals("isPrime")) {
                        isShowPrime = true;
                        break;
                    }
                }
            }
        }
        // Recycling is needed after the last read from the attributes. Density is read afterwards
        // from the context, not from the TypedArray.
        styledAttributes.recycle();
        mDensity = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Turns an array resource of drawable references into a Drawable[] of the same length. An
     * element whose resource id reads as 0 becomes null instead of failing the lookup.
     */
    private static Drawable[] obtainTypedArray(Resources resources, int resourceIdOfArray) {
        TypedArray obtainTypedArray = resources.obtainTypedArray(resourceIdOfArray);
        Drawable[] array = new Drawable[obtainTypedArray.length()];

        for (int i = 0; i < array.length; i++) {
            int resourceId = obtainTypedArray.getResourceId(i, 0);
            array[i] = resourceId != 0 ? resources.getDrawable(resourceId) : null;
        }
        obtainTypedArray.recycle();
        return array;
    }

    /**
     * Static accessors used by the anonymous adapters in both dialogs. They return the live
     * fields, so changes made through mEntryIconsChange or setters show up at the next getView.
     */
    public static ArrayList<Integer> getChangeIcons(IconListPreference preference) {
        return preference.changeIcons;
    }

    public static boolean getEnablePrimes(IconListPreference preference) {
        return preference.isEnablePrimes;
    }

    public static boolean getShowPrime(IconListPreference preference) {
        return preference.isShowPrime;
    }

    public static int getClickedDialogEntryIndex(IconListPreference preference) {
        return preference.mClickedDialogEntryIndex;
    }

    public static CharSequence[] getEntries(IconListPreference preference) {
        return preference.mEntries;
    }

    public static Drawable[] getEntryIcons(IconListPreference preference) {
        return preference.mEntryIcons;
    }

    public static CharSequence[] getEntryPrimes(IconListPreference preference) {
        return preference.mEntryPrimes;
    }

    public static CharSequence[] getStaticEntrySummarys(IconListPreference preference) {
        return preference.mEntrySummarys;
    }

    public static CharSequence[] getEntryValues(IconListPreference preference) {
        return preference.mEntryValues;
    }

    public static void setClickedDialogEntryIndex(IconListPreference preference, int clickedDialogEntryIndex) {
        preference.mClickedDialogEntryIndex = clickedDialogEntryIndex;
    }

    // Replaces the seventh entry's icon; replaced icons are drawn without the theme tint.
    public final void mEntryIconsChange(BitmapDrawable drawable) {
        // With fewer than seven icons, nothing is replaced, but the preview is still redrawn.
        if (mEntryIcons.length > 6) {
            mEntryIcons[6] = drawable;
            changeIcons.add(Integer.valueOf(6));
        }
        setPreviewIcon();
    }

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Both arrays are required, because the selected index is looked up in the values and then
        // shown against the labels.
        super.onPrepareDialogBuilder(builder);
        if (mEntries == null || mEntryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        mClickedDialogEntryIndex = findIndexOfValue(mValue);
        // Builds a plain single-choice list of labels checked at the stored value's index. Here a
        // row click commits by reporting a positive button before dismissing.
        builder.setSingleChoiceItems(mEntries, mClickedDialogEntryIndex, (dialog, which) -> {
            // As a plain list preference: a row click is the choice and closes the dialog.
            mClickedDialogEntryIndex = which;
            onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        });
        // No positive button is added, since a row click already commits.
        builder.setPositiveButton(null, null);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent value already lives in SharedPreferences and is restored from there, so
        // only a non-persistent value needs to go into the saved state.
        if (isPersistent()) {
            return superState;
        }
        IconListPreference.SavedState savedState = new IconListPreference.SavedState(superState);
        savedState.value = mValue;
        return savedState;
    }

    /**
     * Rebuilds the widget frame so that it holds a single icon for the stored value. The value is
     * read from SharedPreferences rather than from mValue, so the icon follows what was persisted.
     * It does nothing before onBindView has set mView.
     */
    private void setPreviewIcon() {
        if (mView != null) {
            ImageView imageView = new ImageView(getContext());
            int dimensionPixelSize = getContext().getResources().getDimensionPixelOffset(2131165978);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            LinearLayout findViewById = mView.findViewById(android.R.id.widget_frame);
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
                findViewById
                        .setPadding(findViewById.getPaddingLeft(), findViewById.getPaddingTop(), (int) (mDensity * 8.0F),
                                findViewById.getPaddingBottom());

                // Old children are removed first, so that repeated binds do not stack icons.
                int childCount = findViewById.getChildCount();
                if (childCount > 0) {
                    findViewById.removeViews(0, childCount);
                }
                findViewById.addView(imageView, layoutParams);
                findViewById.setMinimumWidth(0);

                // A missing key gives a null string and an index of -1. The range check below then
                // leaves the new ImageView empty.
                int findIndexOfValue = findIndexOfValue(getSharedPreferences().getString(getKey(), null));

                if (mEntryIcons != null && mEntryIcons.length > findIndexOfValue && findIndexOfValue >= 0) {
                    // Icons in changeIcons keep their own colors. All other icons are tinted with
                    // the theme's primary icon color using SRC_IN.
                    if (!changeIcons.contains(findIndexOfValue)) {
                        imageView.setColorFilter(ThemeUtil.getIconColorPrimary(getContext()), PorterDuff.Mode.SRC_IN);
                    } else {
                        imageView.clearColorFilter();
                    }
                    imageView.setImageDrawable(mEntryIcons[findIndexOfValue]);
                }
            }
        }
    }


    /**
     * Scans from the last element to the first, so duplicate values resolve to the highest index.
     * For values {"a","b","a"}, "a" gives 2. A null value, null values array or no match gives -1.
     */
    public final int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; --i) {
                if (mEntryValues[i].equals(value)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final CharSequence[] getEntrySummarys() {
        return mEntrySummarys;
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        // The bound view is kept so that later calls to setPreviewIcon and refreshPreviewColor can
        // find its widget frame.
        mView = view;
        setPreviewIcon();

        // This runs after setPreviewIcon. When a preview color is set, the swatch replaces the
        // icon just added.
        refreshPreviewColor();

        // Picks the row background from the two card flags: both flags, top only, bottom only, or
        // neither.
        if (cardTop && cardBottom) {
            view.setBackgroundResource(2131232752);
        } else if (cardTop) {
            view.setBackgroundResource(2131232756);
        } else if (cardBottom) {
            view.setBackgroundResource(2131232750);
        } else {
            view.setBackgroundResource(2131232754);
        }
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            int colorPrimary = ThemeUtil.getColorAttr(getContext());
            // Tints the chosen background with the theme color attribute. SRC_IN keeps the
            // drawable's shape and replaces its color.
            drawable.setColorFilter(new PorterDuffColorFilter(colorPrimary, PorterDuff.Mode.SRC_IN));
        }
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Commits only on a positive close with a valid index. callChangeListener can veto the new
        // value, and then neither mValue nor the stored string changes.
        if (positiveResult
                && mClickedDialogEntryIndex >= 0 && mEntryValues != null) {
            String value = mEntryValues[mClickedDialogEntryIndex].toString();
            if (callChangeListener(value) && value != null) {
                setValue(value);
            }
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is taken as a plain string, matching the string values in mEntryValues.
        return a.getString(index);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only an exact SavedState instance is unpacked. Any other state goes to the superclass as
        // it is.
        if (state != null && state.getClass().equals(SavedState.class)) {
            IconListPreference.SavedState savedState = (IconListPreference.SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            setValue(savedState.value);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, mValue serves as the fallback if nothing has been persisted yet.
        // Otherwise the XML default is applied and persisted through setValue.
        setValue(restorePersistedValue ? getPersistedString(mValue) : (String) defaultValue);
    }

    /**
     * Shows mPreviewColor as a 31 dp square over a checkerboard, so that translucent colors stay
     * visible. At density 3.0 this is 93 px with 15 px checks. A color of 0 means no swatch, and
     * it leaves the icon in place.
     */
    public final void refreshPreviewColor() {
        if (mPreviewColor != 0 && mView != null) {
            LinearLayout widgetFrame = mView.findViewById(android.R.id.widget_frame);
            if (widgetFrame != null) {
                widgetFrame.setVisibility(View.VISIBLE);
                widgetFrame.setPadding(widgetFrame.getPaddingLeft(), widgetFrame.getPaddingTop(),
                        (int) (mDensity * 8.0F), widgetFrame.getPaddingBottom());

                // All children are cleared here, unlike setPreviewIcon, which removes them by
                // count. Either way the frame ends with one image.
                widgetFrame.removeAllViews();
                ImageView imageView = new ImageView(getContext());
                int size = (int) (mDensity * 31.0F);
                widgetFrame.addView(imageView, new ViewGroup.LayoutParams(size, size));
                widgetFrame.setMinimumWidth(0);
                imageView.setBackgroundDrawable(
                        new com.android.colorpicker.CheckerboardDrawable((int) (mDensity * 5.0F), 0));
                imageView.setImageDrawable(new ColorDrawable(mPreviewColor));
            }
        }

    }

    public final void setEntries(int entriesResId) {
        mEntries = getContext().getResources().getTextArray(entriesResId);
    }

    public final void setEntryPrimes(CharSequence[] mEntryPrimes) {
        this.mEntryPrimes = mEntryPrimes;
    }

    public final void setEntrySummarys(CharSequence[] mEntrySummarys) {
        this.mEntrySummarys = mEntrySummarys;
    }

    public final void setEntryValues(int entryValuesResId) {
        mEntryValues = getContext().getResources().getTextArray(entryValuesResId);
    }

    public final void setmPreviewColor(int previewColor) {
        mPreviewColor = previewColor;
    }

    public final void setShowPositiveButton() {
        mShowPositiveButton = true;
    }

    /**
     * Stores and persists the value, then sets the summary to the matching label. When the value
     * matches no entry, the old summary stays.
     */
    public final void setValue(String value) {
        mValue = value;
        persistString(value);
        int findIndexOfValue = findIndexOfValue(value);

        if (findIndexOfValue >= 0 && findIndexOfValue < mEntries.length) {
            setSummary(mEntries[findIndexOfValue]);
        }
    }

    @Override
    public final void showDialog(Bundle savedInstanceState) {
        // Both arrays must be present before any dialog is built. Otherwise this throws, just as
        // onPrepareDialogBuilder does.
        if (mEntries != null && mEntryValues != null) {
            MaterialAlertDialogBuilder builder;
            TypedValue typedValue = new TypedValue();
            // When the theme defines simpleTheme, the builder uses the context's own theme.
            // Otherwise it is given an explicit style.
            if (getContext().getTheme().resolveAttribute(R.attr.simpleTheme, typedValue, true)) {
                builder = new MaterialAlertDialogBuilder(getContext());
            } else {
                builder = new MaterialAlertDialogBuilder(getContext(), 2132017538);
            }
            // The index is taken from mValue each time the dialog opens, so the adapter marks the
            // current choice.
            mClickedDialogEntryIndex = findIndexOfValue(mValue);

            BaseAdapter arrayAdapter = new BaseAdapter() {
                public final Object getItem(int position) {
                    return getEntries(IconListPreference.this)[position];
                }

                public final long getItemId(int position) {
                    return position;
                }

                // Reuses convertView when one is passed in, and inflates the row layout only when
                // needed. Every view lookup below depends on that layout. A row without a title
                // view is returned unfilled.
                public final View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(2131559047, parent, false);
                    }

                    ImageView icon = convertView.findViewById(2131362782);
                    TextView title = convertView.findViewById(2131364117);
                    TextView summary = convertView.findViewById(2131363958);
                    CheckedTextView radioButton = convertView.findViewById(2131362150);
                    ImageView primePremium = convertView
                            .findViewById(2131362965);
                    ImageView primeUnlock = convertView.findViewById(2131363397);

                    if (title != null) {
                        if (getEntryIcons(IconListPreference.this) == null) {
                            icon.setVisibility(View.GONE);
                        } else {
                            // An index beyond the icon array, or a null icon, clears the image and
                            // keeps the view visible. This differs from the null-array case above,
                            // which hides it.
                            icon.setImageDrawable(getEntryIcons(IconListPreference.this).length > position && getEntryIcons(IconListPreference.this)[position] != null ? getEntryIcons(IconListPreference.this)[position] : null);

                            if (!getChangeIcons(IconListPreference.this).contains(position)) {
                                icon.setColorFilter(ThemeUtil.getIconColorPrimary(getContext()), PorterDuff.Mode.SRC_IN);
                            } else {
                                icon.clearColorFilter();
                            }
                        }
                        title.setText(getEntries(IconListPreference.this)[position]);
                        if (getStaticEntrySummarys(IconListPreference.this) == null) {
                            summary.setVisibility(View.GONE);
                        } else {
                            summary.setVisibility(View.VISIBLE);
                            summary.setText(getStaticEntrySummarys(IconListPreference.this)[position]);
                        }

                        // Badges are considered only when some entry is marked and primes are
                        // enabled. For a marked row, the unlock badge appears when the title
                        // equals a fixed string resource, and the premium badge appears for any
                        // other title. Unmarked rows hide both badges.
                        if (getShowPrime(IconListPreference.this)
                                && getEntryPrimes(IconListPreference.this) != null) {
                            if (getEntryPrimes(IconListPreference.this)[position] != null
                                    && getEntryPrimes(IconListPreference.this)[position].equals("isPrime")
                                    && getEnablePrimes(IconListPreference.this)) {
                                if (title.getText().equals(getContext().getResources().getString(2131953475))) {
                                    primePremium.setVisibility(View.GONE);
                                    primeUnlock.setVisibility(View.VISIBLE);
                                } else {
                                    primePremium.setVisibility(View.VISIBLE);
                                }
                            } else if (getEnablePrimes(IconListPreference.this)) {
                                primePremium.setVisibility(View.GONE);
                                primeUnlock.setVisibility(View.GONE);
                            } else {
                                primeUnlock.setVisibility(View.GONE);
                                primePremium.setVisibility(View.GONE);
                            }
                        } else {
                            primeUnlock.setVisibility(View.GONE);
                            primePremium.setVisibility(View.GONE);
                        }
                        // The check mark follows mClickedDialogEntryIndex and not the list's own
                        // selection. The click handler therefore updates the field and, when it
                        // keeps the dialog open, calls notifyDataSetChanged to move the mark.
                        radioButton.setChecked(getClickedDialogEntryIndex(IconListPreference.this) == position);

                    }

                    return convertView;
                }

                public final int getCount() {
                    return getEntries(IconListPreference.this).length;
                }
            };
            builder.setSingleChoiceItems(arrayAdapter, mClickedDialogEntryIndex, (dialogInterface, i) -> {
                // For a marked entry, when PrimeHelper.openPrimeFeaturesIfLocked returns true, the
                // click is dropped: the index stays unchanged and the dialog stays open.
                if (isShowPrime) {
                    if (mEntryPrimes != null) {
                        if (mEntryPrimes[i] != null && mEntryPrimes[i].equals("isPrime")
                                && PrimeHelper.openPrimeFeaturesIfLocked((Activity) getContext())) {
                            return;
                        }
                    }
                } else if (mEntryPrimes != null && "isPrime".equals(mEntryPrimes[i]) &&
                        mEntries != null && !mEntries[i].toString().isEmpty()) {
                    String key = getKey();
                    String nameIconApp = mEntries[i].toString();
                    Context context = getContext();

                }
                mClickedDialogEntryIndex = i;
                // With a positive button, a row click only moves the check mark. Without one,
                // onClick(null, -1) records BUTTON_POSITIVE, and the dismiss then reaches the
                // dismiss listener, which is this preference, and it passes a positive result to
                // onDialogClosed.
                if (mShowPositiveButton) {
                    arrayAdapter.notifyDataSetChanged();
                } else {
                    onClick(null, -1);
                    dialogInterface.dismiss();
                }
            });
            // Registering this preference as the dismiss listener is how a dismissal turns into an
            // onDialogClosed call, whether it comes from a row click, the positive button or the
            // negative button.
            builder.setTitle(getDialogTitle()).setOnDismissListener(this)
                    .setMessage(getDialogMessage()).setNegativeButton(2131951798,
                            new DismissDialogClickListener2(1));
            if (mShowPositiveButton) {
                builder.setPositiveButton(2131952752,
                        (dialog, which) -> onClick(dialog, -1));
            }
            // When the Material builder's background is a MaterialShapeDrawable, its corners are
            // resized from a dimension resource before the dialog is shown.
            Drawable background = builder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(getContext().getResources().getDimension
                        (2131165339));
            }
            builder.show();
            // Records BUTTON_NEGATIVE as the default after showing the dialog. A dismissal without
            // a committing click then reaches onDialogClosed with false, and nothing is saved.
            onClick(null, -2);
        } else {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
    }

    /**
     * A variant of showDialog that uses setAdapter instead of single-choice items. The check mark
     * therefore comes only from the adapter, and every accepted row click commits at once,
     * whatever mShowPositiveButton says.
     */
    public final void showDialogSortAndStyle() {
        if (mEntries != null && mEntryValues != null) {
            MaterialAlertDialogBuilder builder;
            TypedValue typedValue = new TypedValue();
            if (getContext().getTheme().resolveAttribute(R.attr.simpleTheme, typedValue, true)) {
                builder = new MaterialAlertDialogBuilder(getContext());
            } else {
                builder = new MaterialAlertDialogBuilder(getContext(), 2132017538);
            }
            // As in showDialog, the stored value decides which row the adapter marks as checked.
            mClickedDialogEntryIndex = findIndexOfValue(mValue);

            builder.setAdapter(new BaseAdapter() {
                public final Object getItem(int position) {
                    return getEntries(IconListPreference.this)[position];
                }

                public final long getItemId(int position) {
                    return position;
                }

                public final View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext())
                                .inflate(2131559047, parent, false);
                    }

                    ImageView icon = convertView.findViewById(2131362782);
                    TextView title = convertView.findViewById(2131364117);
                    TextView summary = convertView.findViewById(2131363958);
                    CheckedTextView radioButton = convertView.findViewById(2131362150);
                    ImageView primePremium = convertView
                            .findViewById(2131362965);
                    ImageView primeUnlock = convertView.findViewById(2131363397);

                    if (title != null) {
                        if (getEntryIcons(IconListPreference.this) == null) {
                            icon.setVisibility(View.GONE);
                        } else {
                            icon.setImageDrawable(getEntryIcons(IconListPreference.this).length > position && getEntryIcons(IconListPreference.this)[position] != null ? getEntryIcons(IconListPreference.this)[position] : null);

                            if (!getChangeIcons(IconListPreference.this).contains(position)) {
                                icon.setColorFilter(ThemeUtil.getIconColorPrimary(getContext()), PorterDuff.Mode.SRC_IN);
                            } else {
                                icon.clearColorFilter();
                            }
                        }
                        title.setText(getEntries(IconListPreference.this)[position]);
                        if (getStaticEntrySummarys(IconListPreference.this) == null) {
                            summary.setVisibility(View.GONE);
                        } else {
                            summary.setVisibility(View.VISIBLE);
                            summary.setText(getStaticEntrySummarys(IconListPreference.this)[position]);
                        }

                        if (getShowPrime(IconListPreference.this)
                                && getEntryPrimes(IconListPreference.this) != null) {
                            if (getEntryPrimes(IconListPreference.this)[position] != null
                                    && getEntryPrimes(IconListPreference.this)[position].equals("isPrime")
                                    && getEnablePrimes(IconListPreference.this)) {
                                if (title.getText().equals(getContext().getResources().getString(2131953475))) {
                                    primePremium.setVisibility(View.GONE);
                                    primeUnlock.setVisibility(View.VISIBLE);
                                } else {
                                    primePremium.setVisibility(View.VISIBLE);
                                }
                            } else if (getEnablePrimes(IconListPreference.this)) {
                                primePremium.setVisibility(View.GONE);
                                primeUnlock.setVisibility(View.GONE);
                            } else {
                                primeUnlock.setVisibility(View.GONE);
                                primePremium.setVisibility(View.GONE);
                            }
                        } else {
                            primeUnlock.setVisibility(View.GONE);
                            primePremium.setVisibility(View.GONE);
                        }
                        radioButton.setChecked(getClickedDialogEntryIndex(IconListPreference.this) == position);

                    }

                    return convertView;
                }

                public final int getCount() {
                    return getEntries(IconListPreference.this).length;
                }
            }, (dialogInterface, i) -> {
                // Uses the same gate as showDialog. A marked entry whose PrimeHelper call returns
                // true leaves the selection and the dialog unchanged.
                if (isShowPrime) {
                    if (mEntryPrimes != null) {
                        if (mEntryPrimes[i] != null && mEntryPrimes[i].equals("isPrime")
                                && PrimeHelper.openPrimeFeaturesIfLocked((Activity) getContext())) {
                            return;
                        }
                    }
                } else if (mEntryPrimes != null && "isPrime".equals(mEntryPrimes[i]) &&
                        mEntries != null && !mEntries[i].toString().isEmpty()) {
                    String key = getKey();
                    String nameIconApp = mEntries[i].toString();
                    Context context = getContext();

                }
                mClickedDialogEntryIndex = i;
                onClick(null, -1);
                dialogInterface.dismiss();
                // This dialog has no dismiss listener set, so onDialogClosed is called directly to
                // persist the choice once the dialog has been dismissed.
                onDialogClosed(true);
            });
            // The negative button is the only button here, because choosing a row already commits.
            builder.setTitle(getDialogTitle()).setMessage(getDialogMessage()).setNegativeButton(2131951798,
                    new NegativeButtonHandler(2));
            Drawable background = builder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(getContext().getResources().getDimension
                        (2131165339));
            }
            builder.show();
            // As in showDialog, this makes BUTTON_NEGATIVE the recorded button until a row click
            // changes it.
            onClick(null, -2);
        } else {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
    }


    /**
     * Carries mValue across recreation when the preference is not persistent. The superclass state
     * is written first and the value string after it, so the Parcel constructor reads them back in
     * the same order.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<IconListPreference.SavedState> CREATOR = new Parcelable
                .Creator<IconListPreference.SavedState>() {
                    public final IconListPreference.SavedState createFromParcel(Parcel in) {

                        return new IconListPreference.SavedState(in);
                    }

                    public final IconListPreference.SavedState[] newArray(int size) {
                        return new IconListPreference.SavedState[size];
                    }
                };

        String value;

        public SavedState(Parcel source) {
            super(source);
            // Reads the value after the superclass fields, in the same order writeToParcel wrote
            // them.
            value = source.readString();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass data. Any change to this order must also be made in the
            // Parcel constructor.
            dest.writeString(value);
        }
    }


}
