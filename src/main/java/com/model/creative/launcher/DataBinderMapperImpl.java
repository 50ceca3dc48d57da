/*
 * Resolves Android layout resource ids to the data-binding classes that wrap inflated views. A
 * static table turns each known layout id into a small internal number. getDataBinder switches on
 * that number, checks the root view's tag against the tag string that layout is expected to carry,
 * and constructs the matching binding from the view and the DataBindingComponent. A second
 * getDataBinder overload handles a layout bound from several root views, and only the
 * clock_widget_ios entry uses it. collectDependencies hands back further mappers, and
 * convertBrIdToString and getLayoutId answer from lookup tables held in separate classes.
 */
package com.model.creative.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.model.creative.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.model.creative.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.model.creative.launcher.databinding.ClockThemeListViewBindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIosBindingImpl;
import com.model.creative.launcher.databinding.ColorIconEditBottomLayoutBindingImpl;
import com.model.creative.launcher.databinding.CustomCalendarLayoutBindingImpl;
import com.model.creative.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.model.creative.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.model.creative.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetAddBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.model.creative.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.model.creative.launcher.databinding.SearchBarPictureLayoutBindingImpl;
import com.model.creative.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.model.creative.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Every getDataBinder call ends in one of three ways. It returns null when the layout id is not in
 * the table, it returns a binding when the id and the tag agree, or it throws when the id is known
 * but the tag is missing or wrong. Instances hold no fields of their own, so any number of them
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to a case number used by the switches below. SparseIntArray.get
   * returns 0 for a key that was never put, so 0 is reserved to mean "not a layout handled here".
   * The initial capacity of 44 equals the number of entries put below. It is only a starting size,
   * so adding entries still works and just makes the backing arrays grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Numbering starts at 1 because 0 is the miss value. For example, the id of
    // activity_prime_sub_section reads back as 1 and selects case 1 in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_prime_sub_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_prime_sub_section_all, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_prime_sub_section_removead, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_prime_sub_section_unlock_feature, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_prime_sub_section_unlock_theme, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.activity_setting_choose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.clock_free_style_text_clock_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.clock_theme_list_view, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.clock_widget_ios, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.clock_widget_ios_4x2, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.clock_widget_ios_4x4, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.color_icon_edit_bottom_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_calendar_layout, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_text_clock_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_widget_image_view_child, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_widget_marquee_text_view_child, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_widget_shape_image_view_child, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_widget_text_clock_child, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.custom_widget_text_view_child, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.download_progress_content_dialog, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.flip_widget_add, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.flip_widget_config_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.flip_widget_config_layout, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.flip_widget_item_edit_layout, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_expand_layout, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_main_layout, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_section_background, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_section_grid, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_section_swipe_action, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_section_title, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_tab_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.folder_super_config_view_pager, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.lib_clock_widget_layout, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.prime_guide_activity, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.prime_guide_dialog_layout, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.search_bar_picture_layout, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.super_folder_layout, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.theme_icon_shape_layout, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.theme_select_item_layout, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.theme_select_layout, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.wallpaper_select_item_layout, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.wallpaper_select_layout, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.widget_themes_item_layout, 43);
    // Entry 44 breaks the alphabetical run of the other names, which shows that only the pairing
    // of number and case label matters, not the position in this list. Adding a layout needs a new
    // entry here and a case with the same number in getDataBinder. It also needs one in the View[]
    // overload if the layout is bound from several roots.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.model.creative.launcher.R.layout.super_folder_layout_icon_view, 44);
  }

  /**
   * Single-root lookup. Worked trace: for clock_widget_ios_4x2 the table gives 10, and the view's
   * tag must be exactly "layout/clock_widget_ios_4x2_0" for a ClockWidgetIos4x2BindingImpl to come
   * back. Passing that same view with the id of clock_widget_ios_4x4 selects case 11, and case 11
   * throws IllegalArgumentException because the tag does not match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after this test passes. A view without a tag and with an unknown layout
    // id therefore gets null back, not the "view must have a tag" error.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so for any known layout a missing tag fails here with a
      // plain RuntimeException and never reaches the tag comparisons.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with the string literal on the left, "…".equals(tag), so the tag's own
      // equals is never called. A tag that is not a String, or is a String with other text, fails
      // the test and falls through to that case's throw.
      switch(localizedLayoutId) {
        // Every case from 1 to 44 ends in either a return or a throw, so control never falls from
        // one case into the next.
        case  1: {
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, component);
          }
          // The exception message is built by passing the received tag and a fixed prefix to
          // Outlines.prefixed. That way the caller can see which tag was actually found on the
          // view.
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_prime_sub_section is invalid. Received: "));
        }
        case  2: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_prime_sub_section_all is invalid. Received: "));
        }
        case  3: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_prime_sub_section_removead is invalid. Received: "));
        }
        case  4: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_prime_sub_section_unlock_feature is invalid. Received: "));
        }
        case  5: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_prime_sub_section_unlock_theme is invalid. Received: "));
        }
        case  6: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for activity_setting_choose is invalid. Received: "));
        }
        case  7: {
          if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
            return new ClockFreeStyleTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_free_style_text_clock_layout is invalid. Received: "));
        }
        case  8: {
          if ("layout/clock_theme_list_view_0".equals(tag)) {
            return new ClockThemeListViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_theme_list_view is invalid. Received: "));
        }
        // clock_widget_ios is the one layout also listed in the View[] overload below.
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // Case 9 uses the constructor that takes the component first and an array of roots, so
            // the single view is wrapped in a one-element array. Every other case passes the view
            // and the component directly.
            return new ClockWidgetIosBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_widget_ios is invalid. Received: "));
        }
        case  10: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_widget_ios_4x2 is invalid. Received: "));
        }
        case  11: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_widget_ios_4x4 is invalid. Received: "));
        }
        case  12: {
          if ("layout/color_icon_edit_bottom_layout_0".equals(tag)) {
            return new ColorIconEditBottomLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for color_icon_edit_bottom_layout is invalid. Received: "));
        }
        case  13: {
          if ("layout/custom_calendar_layout_0".equals(tag)) {
            return new CustomCalendarLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_calendar_layout is invalid. Received: "));
        }
        case  14: {
          if ("layout/custom_text_clock_layout_0".equals(tag)) {
            return new CustomTextClockLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_text_clock_layout is invalid. Received: "));
        }
        case  15: {
          if ("layout/custom_widget_image_view_child_0".equals(tag)) {
            return new CustomWidgetImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_widget_image_view_child is invalid. Received: "));
        }
        case  16: {
          if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
            return new CustomWidgetMarqueeTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_widget_marquee_text_view_child is invalid. Received: "));
        }
        case  17: {
          if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
            return new CustomWidgetShapeImageViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_widget_shape_image_view_child is invalid. Received: "));
        }
        case  18: {
          if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
            return new CustomWidgetTextClockChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_widget_text_clock_child is invalid. Received: "));
        }
        case  19: {
          if ("layout/custom_widget_text_view_child_0".equals(tag)) {
            return new CustomWidgetTextViewChildBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for custom_widget_text_view_child is invalid. Received: "));
        }
        case  20: {
          if ("layout/download_progress_content_dialog_0".equals(tag)) {
            return new DownloadProgressContentDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for download_progress_content_dialog is invalid. Received: "));
        }
        case  21: {
          if ("layout/flip_widget_add_0".equals(tag)) {
            return new FlipWidgetAddBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for flip_widget_add is invalid. Received: "));
        }
        case  22: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for flip_widget_config_item is invalid. Received: "));
        }
        case  23: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for flip_widget_config_layout is invalid. Received: "));
        }
        case  24: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for flip_widget_item_edit_layout is invalid. Received: "));
        }
        case  25: {
          if ("layout/folder_expand_layout_0".equals(tag)) {
            return new FolderExpandLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_expand_layout is invalid. Received: "));
        }
        case  26: {
          if ("layout/folder_super_config_main_layout_0".equals(tag)) {
            return new FolderSuperConfigMainLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_main_layout is invalid. Received: "));
        }
        case  27: {
          if ("layout/folder_super_config_section_background_0".equals(tag)) {
            return new FolderSuperConfigSectionBackgroundBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_section_background is invalid. Received: "));
        }
        case  28: {
          if ("layout/folder_super_config_section_grid_0".equals(tag)) {
            return new FolderSuperConfigSectionGridBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_section_grid is invalid. Received: "));
        }
        case  29: {
          if ("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
            return new FolderSuperConfigSectionSwipeActionBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_section_swipe_action is invalid. Received: "));
        }
        case  30: {
          if ("layout/folder_super_config_section_title_0".equals(tag)) {
            return new FolderSuperConfigSectionTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_section_title is invalid. Received: "));
        }
        case  31: {
          if ("layout/folder_super_config_tab_layout_0".equals(tag)) {
            return new FolderSuperConfigTabLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_tab_layout is invalid. Received: "));
        }
        case  32: {
          if ("layout/folder_super_config_view_pager_0".equals(tag)) {
            return new FolderSuperConfigViewPagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for folder_super_config_view_pager is invalid. Received: "));
        }
        case  33: {
          if ("layout/lib_clock_widget_layout_0".equals(tag)) {
            return new LibClockWidgetLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for lib_clock_widget_layout is invalid. Received: "));
        }
        case  34: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for prime_guide_activity is invalid. Received: "));
        }
        case  35: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for prime_guide_dialog_layout is invalid. Received: "));
        }
        case  36: {
          if ("layout/search_bar_picture_layout_0".equals(tag)) {
            return new SearchBarPictureLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for search_bar_picture_layout is invalid. Received: "));
        }
        case  37: {
          if ("layout/super_folder_layout_0".equals(tag)) {
            return new SuperFolderLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for super_folder_layout is invalid. Received: "));
        }
        // theme_icon_shape_layout accepts two tags and so maps one layout id to two binding
        // classes. The class chosen depends on whether the inflated view came from the default
        // resource folder or the "layout-land" (landscape) one.
        case  38: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, component);
          }
          // Checked only after the default-folder tag fails, so a tag matching neither variant
          // still reaches the throw below.
          if ("layout-land/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingLandImpl(view, component);
          }
          // The message names only the layout and does not list the two accepted tags.
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for theme_icon_shape_layout is invalid. Received: "));
        }
        case  39: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for theme_select_item_layout is invalid. Received: "));
        }
        case  40: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for theme_select_layout is invalid. Received: "));
        }
        case  41: {
          if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
            return new WallpaperSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for wallpaper_select_item_layout is invalid. Received: "));
        }
        case  42: {
          if ("layout/wallpaper_select_layout_0".equals(tag)) {
            return new WallpaperSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for wallpaper_select_layout is invalid. Received: "));
        }
        case  43: {
          if ("layout/widget_themes_item_layout_0".equals(tag)) {
            return new WidgetThemesItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for widget_themes_item_layout is invalid. Received: "));
        }
        // The last table entry, number 44, is handled here.
        case  44: {
          if ("layout/super_folder_layout_icon_view_0".equals(tag)) {
            // The binding class is written with its full package name because it is absent from
            // the import list at the top.
            return new com.model.creative.launcher.databinding.SuperFolderLayoutIconViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for super_folder_layout_icon_view is invalid. Received: "));
        }
      }
    }
    // The table holds only the values 1 to 44, and each has a case that returns or throws. So this
    // line is reached only when the layout id was not in the table.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Only the first view's tag is
   * examined, and the whole array goes to the binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before the lookup, so views[0] below is never read from a null or empty
    // array. Either of those inputs yields null whatever the layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-missing rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tags of views after the first are not checked here.
      final Object tag = views[0].getTag();
      // This null check applies to every known layout id, not only to case 9. For example, a known
      // id such as 1 together with an untagged views[0] throws here. With a tagged views[0] the
      // same id returns null at the end.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only case 9 is listed. Any other known layout number leaves the switch without matching
      // and returns null, even when views[0] carries a valid tag for that layout.
      switch(localizedLayoutId) {
        case  9: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // The full array is forwarded, so the binding receives every root view, not just the
            // one whose tag was checked.
            return new ClockWidgetIosBindingImpl(component, views);
          }
          // A mismatched tag on views[0] is reported the same way as in the single-view overload.
          throw new IllegalArgumentException(androidx.constraintlayout.core.Outlines.prefixed(tag, "The tag for clock_widget_ios is invalid. Received: "));
        }
      }
    }
    // Reached when the array was non-empty and either the layout id was unknown or its number was
    // anything other than 9.
    return null;
  }

  /**
   * Returns a new list on every call, holding a new instance of each of thirteen mapper classes,
   * in the order they are added. Nothing is cached between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 equals the number of add calls below, so the list never has to
    // grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The base-adapters mapper is added first, ahead of the twelve package-specific ones.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.midelor.freestyle.DataBinderMapperImpl());
    result.add(new com.midelor.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    result.add(new com.dalnorio.lib.landetia.DataBinderMapperImpl());
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Answers by a lookup in the sKeys table of a separate class, keyed by the given id. The result
   * is returned unchanged, with no null handling or fallback here.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Whatever sKeys.get gives for an id it does not hold is passed straight back to the caller.
    String tmpVal = DataBinderMapperImpl$InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the layout-id lookup. It turns a tag string into a layout id from the sKeys table
   * of a separate class. It uses 0 to mean "unknown", the same convention as the internal table
   * above.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, without consulting the lookup table.
    if (tag == null) {
      return 0;
    }
    // Held as an Integer rather than an int, because the map lookup yields null for a tag it does
    // not contain.
    Integer tmpVal = DataBinderMapperImpl$InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // first. For example, a tag absent from sKeys returns 0, and a present one returns its stored
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }
}
