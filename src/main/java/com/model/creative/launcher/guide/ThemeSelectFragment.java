/*
 * Shows a horizontal carousel of four built-in themes and records which one the user picks.
 * onCreateView fills themeInfoList according to the launcher flavour flags, starts a background
 * copy of bundled themes that sets loaded, and builds an Adapter that sizes and spaces the cards
 * from the screen metrics. The Adapter reads the fragment's list and selected index directly, and
 * its click handler writes selected back. The continue button forwards to the host activity's
 * click handler, and getThemeSelected exposes the current choice.
 */
package com.model.creative.launcher.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBinding;
import com.model.creative.launcher.util.FileUtil;

import java.util.ArrayList;

import executors.ExecutorHolder;

public class ThemeSelectFragment extends Fragment {
    /**
     * Assigned in onCreateView; the adapter's click handler goes through it to reach the
     * RecyclerView and find the previously selected card.
     */
    ThemeSelectLayoutBinding binding;
    /**
     * Refilled on each onCreateView; the adapter reads it directly for the item count, titles and
     * previews.
     */
    private final ArrayList<ThemeInfo> themeInfoList = new ArrayList<>();
    /**
     * Index into themeInfoList of the picked card; it starts at the first entry, so a theme is
     * selected even if the user never taps.
     */
    private int selected = 0;
    /**
     * Written by the background copy whether it succeeds or throws; the continue button does
     * nothing until it is true.
     */
    private boolean loaded = false;

    @Override
    @Nullable
    public final View onCreateView(@NonNull
                                   LayoutInflater inflater, @Nullable
                                   ViewGroup container, @Nullable
                                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.theme_select_layout, container, false);
        // onCreateView runs again whenever the view is recreated while this fragment and its list
        // survive, so clearing here stops entries from doubling.
        themeInfoList.clear();
        // Every branch adds exactly four entries. In the lover and OS14 lists the first themePkg
        // is the package the apply tasks compare against, and the others reuse the title as
        // themePkg.
        if(Utilities.IS_LOVER_LAUNCHER){
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.androidL", "Colorful love", "wallpaper_internal_thumbnail_1", 2131233459));
            themeInfoList.add(new ThemeInfo("Nature love", "Nature love", "wallpaper_internal_thumbnail_2", 2131233460));
            themeInfoList.add(new ThemeInfo("Neon love", "Neon love", "wallpaper_internal_thumbnail_3", 2131233461));
            themeInfoList.add(new ThemeInfo("Pink love", "Pink love", "wallpaper_internal_thumbnail_4", 2131233462));
        }else if(Utilities.IS_OS14_LAUNCHER){
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.ios", "Black & light texture", "wallpaper_internal_preview_1", 2131233459));
            themeInfoList.add(new ThemeInfo("Black & purple gradient", "Black & purple gradient", "wallpaper_internal_preview_2", 2131233460));
            themeInfoList.add(new ThemeInfo("Black & color", "Black & color", "wallpaper_internal_preview_3", 2131233461));
            themeInfoList.add(new ThemeInfo("Black & white", "Black & white", "wallpaper_internal_preview_4", 2131233462));
        }else {
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.wallpaper_adapter1", "Cherry",  "wallpaper_internal_preview_1", 2131233306));
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.wallpaper_adapter2", "Forest Green",  "wallpaper_internal_preview_2", 2131233307));
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.wallpaper_adapter3", "Royal Blue",  "wallpaper_internal_preview_3", 2131233308));
            themeInfoList.add(new ThemeInfo("com.model.creative.launcher.wallpaper_adapter4", "Violet",  "wallpaper_internal_preview_4", 2131233309));
        }

        // Read once here and passed in, so the background task uses this reference instead of
        // calling getContext later.
        final Context context = getContext();
        // 异步复制内置主题，完成之后 loaded 为true，才能点击进入下一步
        ExecutorHolder.execute(()->copyBundledThemes(context));
        // The constructor attaches the adapter to the RecyclerView itself, so no reference is
        // kept.
        new Adapter(this, binding.selectRv);

        // The cast requires the host activity to implement View.OnClickListener; a null activity
        // passes the cast and is then filtered by the instanceof check below.
        final View.OnClickListener activity = (View.OnClickListener) getActivity();
        binding.themeSelectGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the copy finishes are dropped silently; if a copy throws, loaded
                // is still set so the button can proceed.
                if(loaded) {
                    if(activity instanceof View.OnClickListener)
                        activity.onClick(v);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Runs on an ExecutorHolder thread. The names copied match the themePkg of the second to
     * fourth entries of the same flavour's list; the first entry is not copied, and the default
     * flavour copies nothing and sets loaded at once.
     */
    private void copyBundledThemes(Context context){
        try {
            if(Utilities.IS_LOVER_LAUNCHER){
                FileUtil.copyTheme(context, "Nature love");
                FileUtil.copyTheme(context, "Neon love");
                FileUtil.copyTheme(context, "Pink love");
            }else if(Utilities.IS_OS14_LAUNCHER) {
                FileUtil.copyTheme(context, "Black & purple gradient");
                FileUtil.copyTheme(context, "Black & color");
                FileUtil.copyTheme(context, "Black & white");
            }
            // Reached only when every copy succeeds; one failure leaves the rest uncopied.
            loaded = true;
        }catch (Exception e){
            e.printStackTrace();
            loaded = true;
        }
    }

    /**
     * Returns null only when selected is past the end, for example before onCreateView has filled
     * the list; with four entries, selected values 0 to 3 map straight onto them.
     */
    public final ThemeInfo getThemeSelected(){
        if(selected < themeInfoList.size())
            return themeInfoList.get(selected);
        return null;
    }

    /**
     * iconId holds a drawable name that onBindViewHolder resolves with getIdentifier, not a
     * numeric id. wallpaperId is the value the apply tasks pass to setWallpaperByResId.
     */
    static final class ThemeInfo{
        ThemeInfo(String themePkg, String title, String iconId, int wallpaperId){
            this.themePkg = themePkg;
            this.title = title;
            this.iconId = iconId;
            this.wallpaperId = wallpaperId;
        }

        final String themePkg;
        final String title;
        final String iconId;
        final int wallpaperId;
    }

    /**
     * Raw RecyclerView.Adapter, so holders arrive typed as ViewHolder and are cast to Holder. The
     * constructor installs the layout manager, the adapter and the spacing decoration, and it
     * computes the card size.
     */
    static final class Adapter extends RecyclerView.Adapter{
        final ThemeSelectFragment fragment;

        public Adapter(ThemeSelectFragment fragment, RecyclerView rv){
            this.fragment = fragment;
            rv.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(this);
            if(fragment.getContext() != null) {
                // Example on a 1080x2340 screen where pxFromDp(64) gives 176: minimum 1080, first
                // width 594, height min(1755, 1253.34+176) = 1429.
                DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
                int minimum = Math.min(dm.widthPixels, dm.heightPixels);
                itemWidth = (int) (minimum * 0.55f);
                itemHeight = (int) Math.min(dm.heightPixels * 0.75f, itemWidth * 2.11f + Utilities.pxFromDp(64, fragment.getResources().getDisplayMetrics()));
                // preview height is 2.11 times its width
                itemWidth = (int) ((itemHeight - (int) (64 * Resources.getSystem().getDisplayMetrics().density)) / 2.11f);

                // In the example (1080-593)/2.5 gives 194.
                leftGap = (int) ((dm.widthPixels - itemWidth) / 2.5f);
            }
            Utilities.pxFromDp(8, fragment.getActivity().getResources().getDisplayMetrics());
            // The first card gets leftGap before it and the last card gets leftGap after it; inner
            // edges get half each, so neighbours sit leftGap apart (97+97 in the example). A
            // one-item list matches pos 0. A view being removed reports -1 and gets the inner
            // spacing.
            rv.addItemDecoration(new RecyclerView.ItemDecoration(){
                @Override
                public void getItemOffsets(@NonNull
                                           Rect outRect, @NonNull
                                           View view, @NonNull
                                           RecyclerView parent, @NonNull
                                           RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pos = parent.getChildAdapterPosition(view);

                    if(pos == 0){
                        outRect.left = leftGap;
                        outRect.right = leftGap/2;
                    }else if(pos == fragment.themeInfoList.size() - 1){
                        outRect.left = leftGap/2;
                        outRect.right = leftGap;
                    }else
                        outRect.left = outRect.right = leftGap/2;
                }
            });
        }

        /**
         * Field initializers run before the constructor body, so the values computed there are
         * kept; they stay 0 if the fragment had no context at construction.
         */
        int itemWidth = 0;
        int itemHeight = 0;
        int leftGap = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull
                                                          ViewGroup parent, int viewType) {
            ThemeSelectItemLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.theme_select_item_layout,parent,false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull
                                     RecyclerView.ViewHolder holder, int position) {
            final Holder h = (Holder) holder;
            // Sizes are reapplied on every bind because recycled views keep whatever parameters
            // they had before.
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            if(lp != null){
                lp.width = itemWidth;
                lp.height = itemHeight;
            }

            ThemeSelectItemLayoutBinding binding = h.itemBinding;
            // The preview image is 2.11 times as tall as it is wide. The nav overlay is hidden
            // only when the image has layout params.
            lp = binding.themeIv.getLayoutParams();
            if(lp != null){
                lp.width = itemWidth;
                lp.height = (int) (itemWidth * 2.11f);
                binding.themePreviewNav.setVisibility(View.GONE);
            }

            ThemeInfo info = fragment.themeInfoList.get(position);
            Resources resources = fragment.getResources();
            // getIdentifier returns 0 when no drawable has that name, and in that case the image
            // is left as it is.
            int id = resources.getIdentifier(info.iconId, "drawable", "com.model.creative.launcher");
            if(id > 0)
                binding.themeIv.setImageResource(id);
            binding.themeCheckTv.setText(info.title);
            // Selection visuals are derived from fragment.selected on each bind, so a rebind shows
            // the current choice.
            boolean selected = position == fragment.selected;
            binding.themeSelectBg.setSelected(selected);
            binding.themeIv.setSelected(position == fragment.selected);
            selected = position == fragment.selected;
            binding.themeCheckIv.setChecked(selected);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, because the
                    // holder may since have been rebound to another position.
                    final int lastCheckedPos = h.getAbsoluteAdapterPosition();
                    if(lastCheckedPos == fragment.selected)
                        return;
                    // findViewHolderForAdapterPosition returns null when the old card is off
                    // screen or not laid out.
                    Holder holder = (Holder)fragment.binding.selectRv.findViewHolderForAdapterPosition(fragment.selected);
                    if(holder != null){
                        ThemeSelectItemLayoutBinding binding = holder.itemBinding;
                        binding.themeSelectBg.setSelected(false);
                        binding.themeIv.setSelected(false);
                        binding.themeCheckIv.setChecked(false);
                    }else {
                        // The rebind happens in a later layout pass, after fragment.selected is
                        // updated below, so it draws the old card as unselected.
                        notifyItemChanged(fragment.selected);
                    }
                    h.itemBinding.themeIv.setSelected(true);
                    h.itemBinding.themeSelectBg.setSelected(true);
                    h.itemBinding.themeCheckIv.setChecked(true);
                    // Stored after the old card is cleared, since the lookup above needs the
                    // previous index.
                    fragment.selected = h.getAbsoluteAdapterPosition();
                }
            });
        }

        @Override
        public int getItemCount() {
            return fragment.themeInfoList.size();
        }
    }

    /**
     * Keeps the item binding so bind and click code can reach the card's views directly.
     */
    static final class Holder extends RecyclerView.ViewHolder{
        final ThemeSelectItemLayoutBinding itemBinding;

        public Holder(ThemeSelectItemLayoutBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }
}
