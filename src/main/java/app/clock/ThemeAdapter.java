/*
 * A RecyclerView adapter for clock theme previews. Each bind inflates the item's layout into the
 * row container and tints its direct AnalogClock children from the icon cache's colour palettes
 * while tintEnabled is set. From Android T it uses the public tint API; on older versions it
 * reaches the hand and dial drawables by reflection. The bind also restores or swaps the more-row
 * background, shows the cloud badge and attaches a listener that forwards the row position to
 * itemClickListener.
 */
package app.clock;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import scheme.ColorOverlayGroup;

public final class ThemeAdapter extends RecyclerView.Adapter {
    
    /**
     * Elements are cast to ThemeItem at bind time; a null list counts as empty.
     */
    public final List items;
    
    public final LayoutInflater inflater;
    
    /**
     * This flag is read only during binding, so changing it needs a rebind to show.
     */
    public boolean                tintEnabled;
    /**
     * While this is null, taps on rows do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    
    public ThemeAdapter(LayoutInflater inflater, ArrayList items) {
        this.items = items;
        this.inflater = inflater;
    }
    
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
    
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items move.
        return position;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
        View anchor = themeViewHolder.itemView;
        FrameLayout flContainer = anchor.findViewById(R.id.fl_theme_container);
        // Clears the previous preview from a recycled row before adding the new one.
        flContainer.removeAllViews();
        ThemeItem item = (ThemeItem) items.get(position);
        // Inflated without a parent, so addView below gives it the FrameLayout's default layout
        // params.
        ViewGroup newClock = (ViewGroup) inflater.inflate(item.layoutRes, null);
        IconCache iconCache = LauncherAppState.INSTANCE.getNoCreate().getIconCache();
        if (iconCache != null) {
            try {
                if (iconCache.getColorScheme() != null) {
                    ColorOverlayGroup colorGroup = iconCache.getColorScheme();
                    // Colours come from fixed palette indexes. Any exception in this block, such
                    // as an index past a palette's end, is caught below and stops tinting for the
                    // remaining children. The preview is still added.
                    int widgetDialColor = (Integer) ColorOverlayGroup.getSecondaryColors().get(2);
                    int hourColor = (Integer) ColorOverlayGroup.getPrimaryColors().get(9);
                    int minuteColor = (Integer) ColorOverlayGroup.getPrimaryColors().get(7);
                    // Only direct children are scanned, so nested AnalogClocks stay untinted.
                    for (int index = 0; index < newClock.getChildCount(); ++index) {
                        View clockChildView = newClock.getChildAt(index);
                        if (clockChildView instanceof AnalogClock) {
                            AnalogClock analogClock = (AnalogClock) clockChildView;
                            if (Utilities.ATLEAST_T) {
                                if (tintEnabled) {
                                    analogClock.setHourHandTintList(ColorStateList.valueOf(hourColor));
                                    // The child at index 1 gets minuteColor on its dial; every
                                    // other clock gets widgetDialColor.
                                    if(index == 1) {
                                        analogClock.setDialTintList(ColorStateList.valueOf(minuteColor));
                                    } else {
                                        analogClock.setDialTintList(ColorStateList.valueOf(widgetDialColor));
                                    }
                                    analogClock.setMinuteHandTintList(ColorStateList.valueOf(minuteColor));
                                } else {
                                    ClockTintHelper.clearDialTint(analogClock);
                                    ClockTintHelper.clearMinuteHandTint(analogClock);
                                    ClockTintHelper.clearHourHandTint(analogClock);
                                }
                            } else {
                                // Before Android T, the private hand and dial drawables are
                                // fetched by reflection and given an SRC_IN filter, which paints
                                // the solid colour wherever the drawable has alpha. Each field
                                // sits in its own try, so a missing field skips only that part.
                                try {
                                    Class<?> acClass = analogClock.getClass();
                                    Field field = acClass.getDeclaredField("mHourHand");
                                    field.setAccessible(true);
                                    Drawable drawable = (Drawable) field.get(analogClock);
                                    if (tintEnabled) {
                                        drawable.setColorFilter(new PorterDuffColorFilter(hourColor, PorterDuff.Mode.SRC_IN));
                                    } else {
                                        drawable.clearColorFilter();
                                    }
                                } catch (Exception ignore) {
                                }
                                try {
                                    Class<?> acClass = analogClock.getClass();
                                    Field field = acClass.getDeclaredField("mMinuteHand");
                                    field.setAccessible(true);
                                    Drawable drawable = (Drawable) field.get(analogClock);
                                    if (tintEnabled) {
                                        drawable.setColorFilter(new PorterDuffColorFilter(minuteColor, PorterDuff.Mode.SRC_IN));
                                    } else {
                                        drawable.clearColorFilter();
                                    }
                                } catch (Exception ignore) {
                                }
                                try {
                                    Class<?> acClass = analogClock.getClass();
                                    Field field = acClass.getDeclaredField("mDial");
                                    field.setAccessible(true);
                                    Drawable drawable = (Drawable) field.get(analogClock);
                                    if (tintEnabled) {
                                        if(index == 1) {
                                            drawable.setColorFilter(new PorterDuffColorFilter(minuteColor, PorterDuff.Mode.SRC_IN));
                                        } else {
                                            drawable.setColorFilter(new PorterDuffColorFilter(widgetDialColor, PorterDuff.Mode.SRC_IN));
                                        }
                                    } else {
                                        drawable.clearColorFilter();
                                    }
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        flContainer.addView(newClock);
        String key = item.key;
        View layoutMore = anchor.findViewById(R.id.layout_more);
        // On first use, the row's original background is saved in a one-element array tagged under
        // the same id. That lets a recycled row that once showed the "more" selector get its own
        // background back.
        if (layoutMore.getTag(R.id.layout_more) == null) {
            layoutMore.setTag(R.id.layout_more, new Drawable[]{layoutMore.getBackground()});
        }
        if (TextUtils.equals(key, "kk_clock_theme_key_default_more")) {
            layoutMore.setBackgroundResource(R.drawable.kk_clock_more_selector);
        } else {
            layoutMore.setBackground(((Drawable[]) layoutMore.getTag(R.id.layout_more))[0]);
        }
        // The row's tag carries the item key.
        anchor.setTag(key);
        ImageView ivCloudTag = anchor.findViewById(R.id.iv_cloud_tag);
        if (item.showBadge) {
            ivCloudTag.setVisibility(View.VISIBLE);
            ivCloudTag.setImageResource(R.drawable.clock_badge_cloud_icon);
        } else {
            ivCloudTag.setVisibility(View.GONE);
        }
        // A fresh listener captures the position bound at this moment.
        anchor.setOnClickListener(new ThemeItemClickListener(this, position));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View anchor = inflater.inflate(R.layout.kk_clock_theme_layout, container, false);
        return new ThemeViewHolder(anchor);
    }
}
