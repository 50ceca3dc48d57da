/*
 * A bottom sheet that edits the pages of one flip widget: the widgets it shows in turn, their
 * order, and which ones are removed. For each page, two parallel id lists hold a host id and a
 * launcher widget id; a positive launcher widget id marks a launcher widget, and any other value
 * marks an app widget. The lists are loaded from and saved back through FlipWidgetView under the
 * flip widget's id. Once the view exists, the widget model is cloned (loaded on a background
 * thread when empty), filtered by the sheet's span and matched against the ids to fill the item
 * list and the host views, which the page adapter reads by the same index. Picking a widget adds a
 * page and removal deletes one, and both save the lists again; the static accessors at the end
 * hand this state to the adapter, drag helper and result callbacks.
 */
package com.model.creative.widget.flip;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.activity.ComponentDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.u_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.model.creative.launcher.EditModePagedView;
import com.model.creative.launcher.EditModeTabHost;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppWidgetHost;
import com.model.creative.launcher.LauncherAppWidgetInfo;
import com.model.creative.launcher.LauncherKKWidgetHost;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.databinding.FlipWidgetConfigLayoutBinding;
import com.model.creative.launcher.databinding.FlipWidgetItemEditLayoutBinding;
import com.model.creative.launcher.mode.PackageItemInfo;
import com.model.creative.launcher.mode.WidgetItem;
import com.model.creative.launcher.mode.WidgetsModel;
import com.model.creative.widget.OSBasicWidget;
import app.freestyle.adapter.FreeStyleHelper;
import executors.ExecutorHolder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@Keep
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment implements FlipListener {

    public static final String TAG = "FlipWidgetConfig";
    /**
     * Stays 0 with the no-argument constructor, and configFlipWidgetViews then builds no views.
     */
    private int flipWidgetId = 0;
    /**
     * Index i of this list and of appWidgetIds describes the same page, so every add, remove or
     * move must change both lists together.
     */
    private final ArrayList<Integer> customWidgetIds = new ArrayList<>();
    private final ArrayList<Integer> appWidgetIds = new ArrayList<>();
    /**
     * Host views built by configFlipWidgetViews in id order; an id whose provider is gone yields
     * no view, so this list can be shorter than the id lists.
     */
    private final ArrayList<View> views = new ArrayList<>();
    /**
     * Filled by bindWidgetData with one matched model entry per listed page, in the same order as
     * the first ids.
     */
    private final ArrayList<WidgetItem> mWidgetItemList = new ArrayList<>();
    private final HashMap<WidgetItem, PackageItemInfo> mWidgetItemPackItemMap = new HashMap<>();
    private final FlipWidgetConfigAdapter flipWidgetAdapter = new FlipWidgetConfigAdapter(this);
    private FlipWidgetConfigLayoutBinding binding;
    /**
     * Page the list scrolls to when configWidgetList runs.
     */
    private int currentPage;
    public boolean hadChangeWidgetColor;
    private final int spanX;
    private final int spanY;
    private Launcher launcher;
    private Context context;
    private final int widgetPreviewWidth;
    private final int widgetPreviewHeight;
    LauncherAppWidgetHost appWidgetHost;
    /**
     * Starts negative so that onDestroy deletes nothing; a positive value is deleted from the host
     * when the sheet is destroyed.
     */
    private int tempAppWidgetId = -10;
    private LayoutInflater mLayoutInflater;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private WidgetsModel widgetsModel;

    private final FlipListener selectListener = new u_2(this, 1);
    private EditModeTabHost mEditModeTabHost;
    private EditModePagedView mEditModePagedView;
    private BroadcastReceiver frameReceiver;

    /**
     * The no-argument form leaves launcher, context, appWidgetHost and the inflater unset and uses
     * a 1x1 span with a 200x200 preview; onCreate fills them in from the attached context.
     */
    public FlipWidgetConfigBottomSheet() {
        spanX = 1;
        spanY = 1;
        widgetPreviewWidth = 200;
        widgetPreviewHeight = 200;
    }

    /**
     * Reads the saved ids at once, so both lists are filled before any view exists, and builds a
     * themed inflater whose factory inflates AppCompat views for the edit popup.
     */
    public FlipWidgetConfigBottomSheet(Launcher launcher, int flipWidgetId, int spanX, int spanY,
                                       int previewWidth, int previewHigh) {
        this.context = launcher.getApplicationContext();
        this.flipWidgetId = flipWidgetId;
        this.spanX = spanX;
        this.spanY = spanY;
        this.launcher = launcher;
        this.widgetPreviewWidth = previewWidth;
        this.widgetPreviewHeight = previewHigh;
        this.appWidgetHost = launcher.getAppWidgetHost();
        FlipWidgetView.loadWidgetConfig(launcher, customWidgetIds, appWidgetIds, flipWidgetId);
        AppCompatViewInflater appCompatViewInflater = new AppCompatViewInflater();
        mLayoutInflater = (LayoutInflater) new ContextThemeWrapper(launcher,
                2132017916).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.setFactory2(new AppCompatLayoutFactory(appCompatViewInflater));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the launcher's inflater instead of the one passed in, so the layout takes
        // the launcher activity's theme.
        LayoutInflater mInflater = LayoutInflater.from(launcher);
        binding = FlipWidgetConfigLayoutBinding.inflate(mInflater, container, false);
        binding.flipWidgetContainer.setFlipWidgetSelect(selectListener);
        binding.widgetRv.setAdapter(flipWidgetAdapter);
        binding.widgetRv.setLongPressDragEnabled();
        binding.widgetRv.setTouchDragDirect();
        binding.widgetRv.setItemAnimator(new DefaultItemAnimator());
        binding.widgetRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.widgetRv.setOnItemMovementListener(new FlipWidgetEmptyCallback());
        binding.widgetRv.setOnItemMoveListener(new FlipItemTouchCallback(this));
        // Runs last because configWidgetList writes into binding and scrolls the list, both set up
        // above.
        initWidgetModel();
        return binding.getRoot();
    }

    // Looks up the widget-model entry of every widget stored in this flip widget;
    // only the first package matching a widget is searched.
    private void bindWidgetData() {
        mWidgetItemList.clear();
        mWidgetItemPackItemMap.clear();
        // Package entries of the already filtered model; only widgets that survived the span
        // filter can be matched.
        final Set<PackageItemInfo> keys = widgetsModel.mWidgetsList.keySet();
        for (int checked = 0, count = appWidgetIds.size(); checked < count; checked++) {
            // Each stored widget is read at the index of the next listed item (see the loop's end).
            final int position = mWidgetItemList.size();
            int appId = appWidgetIds.get(position);
            int widId = customWidgetIds.get(position);
            // A launcher widget matches an item when its stored id equals
            // launcherWidgetInfo.appWidgetId of an item listed under the launcher's own package.
            if (widId > 0) {
                for (PackageItemInfo itemInfo : keys) {
                    if (!TextUtils.equals("com.model.creative.launcher", itemInfo.packageName)) {
                        continue;
                    }
                    final ArrayList<WidgetItem> list = widgetsModel.mWidgetsList.get(itemInfo);
                    // A package entry without a list ends the search for this id, which then
                    // counts as unmatched.
                    if (list == null) break;
                    for (WidgetItem item : list) {
                        LauncherAppWidgetInfo launcherWidgetInfo = item.launcherWidgetInfo;
                        if (launcherWidgetInfo == null) continue;
                        if (widId == launcherWidgetInfo.appWidgetId) {
                            mWidgetItemList.add(item);
                            mWidgetItemPackItemMap.put(item, itemInfo);
                            break;
                        }
                    }
                    break;
                }
            } else {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(launcher);
                final AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appId);
                // The provider can be gone, for example after its app was removed; such ids match
                // nothing.
                for (PackageItemInfo itemInfo : keys) {
                    // App widgets match by provider component rather than by id, so two pages of
                    // the same provider both resolve to one WidgetItem, and the map entry for it
                    // is simply written twice.
                    if (info != null && TextUtils.equals(itemInfo.packageName, info.provider.getPackageName())) {
                        final ArrayList<WidgetItem> list = widgetsModel.mWidgetsList.get(itemInfo);
                        if (list == null) break;
                        for (WidgetItem item : list) {
                            final AppWidgetProviderInfo widgetInfo = item.widgetInfo;
                            if (widgetInfo == null) continue;
                            if (info.provider.equals(widgetInfo.provider)) {
                                mWidgetItemList.add(item);
                                mWidgetItemPackItemMap.put(item, itemInfo);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            // A stored widget that matched nothing is not listed: its ids are moved behind the
            // listed ones and kept, so the first mWidgetItemList.size() ids stay aligned with the
            // items and views that removeWidget and the drag helper change by the same index.
            if (mWidgetItemList.size() == position) {
                // Worked example with stored ids [A, B, C] where B matches nothing: pass 0 lists
                // A; pass 1 reads index 1, finds B unmatched and moves it, giving [A, C, B]; pass
                // 2 reads index 1 again and lists C. The pass count is fixed at 3, so each id is
                // examined exactly once.
                appWidgetIds.add(appWidgetIds.remove(position));
                customWidgetIds.add(customWidgetIds.remove(position));
            }
        }
        // Views are rebuilt only after the move above, so they follow the reordered lists.
        configFlipWidgetViews();
        flipWidgetAdapter.notifyDataSetChanged();
    }

    private void configWidgetList() {
        // The progress bar is hidden before matching, so it goes away even when matching throws.
        binding.widgetCfgProgress.setVisibility(View.GONE);
        widgetsModel.filterSpanXY(spanX, spanY);
        // Any exception from matching or from the layout-manager cast is dropped, and the items
        // found up to that point stay in the list.
        try {
            bindWidgetData();
            ((LinearLayoutManager) binding.widgetRv.getLayoutManager()).scrollToPositionWithOffset(currentPage, 0);
        } catch (Exception ignored) {
        }
    }

    private void initWidgetModel() {
        final LauncherModel launcherModel = launcher.getModel();
        final WidgetsModel widgetsModelInfo = launcherModel.getWidgetModel();
        if (widgetsModelInfo.isEmpty()) {
            // With an empty model, loading runs on the shared executor; loadWidgetModel posts
            // configWidgetList back to the UI thread because that method touches views.
            ExecutorHolder.execute(() -> loadWidgetModel(launcherModel));
        } else {
            this.widgetsModel = widgetsModelInfo.clone();
            configWidgetList();
        }
    }

    private void loadWidgetModel(@NonNull LauncherModel launcherModel) {
        // Assigned on the background thread and read on the UI thread only after runOnUiThread has
        // posted configWidgetList.
        widgetsModel = launcherModel.getWidgetModel().updateAndClone(launcher);
        launcher.runOnUiThread(this::configWidgetList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores launcher, context, appWidgetHost and the inflater when the sheet was built with
        // the no-argument constructor.
        if (launcher == null && getContext() != null) {
            // Only reached when the sheet was built without the launcher; the later null checks
            // keep values that the full constructor already set.
            launcher = Launcher.getLauncher(getContext());
        }
        if (launcher != null) {
            if (context == null) context = launcher.getApplicationContext();
            if (appWidgetHost == null) appWidgetHost = launcher.getAppWidgetHost();
            if (mLayoutInflater == null) {
                mLayoutInflater = (LayoutInflater) new ContextThemeWrapper(launcher,
                        2132017916).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mLayoutInflater.setFactory2(new AppCompatLayoutFactory(new AppCompatViewInflater()));
            }
        }
        // AndroidX needs this registration before the fragment is started, which is why it happens
        // in onCreate and not when a widget is picked.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new WidgetAddResultCallback(this));
        // One receiver handles both actions; RECEIVER_NOT_EXPORTED limits it to broadcasts sent
        // from inside this app.
        frameReceiver = new WidgetActionReceiver(this);
        // If registration throws, it is ignored, and the sheet then just never hears these
        // actions.
        try {
            ContextCompat.registerReceiver(context, frameReceiver,
                    new IntentFilter("com.model.creative..rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(context, frameReceiver,
                new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a host id that was allocated and remembered through setTempAppWidgetId.
        if (tempAppWidgetId > 0 && appWidgetHost != null) {
            appWidgetHost.deleteAppWidgetId(tempAppWidgetId);
        }
        try {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was
            // never registered, so the call is wrapped.
            context.unregisterReceiver(frameReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // The bottom sheet's container exists only once the dialog window is shown, so its
                // background is replaced in onStart.
                View view = window.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (view != null) {
                    view.setBackgroundDrawable(getResources().getDrawable(2131231396));
                }
            }
        }
    }

    private void removeWidget(int position) {
        // Out-of-range positions do nothing, including -1 (RecyclerView.NO_POSITION) from a holder
        // that is no longer bound.
        if (position >= 0 && position < mWidgetItemList.size()) {
            // The host id is read before the lists shrink; all four lists then lose the same index
            // so they stay aligned.
            int appWidgetId = appWidgetIds.get(position);
            mWidgetItemList.remove(position);
            appWidgetIds.remove(position);
            int customWidgetId = customWidgetIds.remove(position);
            views.remove(position);
            flipWidgetAdapter.notifyItemRemoved(position);
            // Only positive host ids are released. For launcher widget id 8091 the FreeStyleHelper
            // preferences kept under that host id are cleared too, and id 8087 runs its own
            // cleanup.
            if (appWidgetId > 0) {
                launcher.getAppWidgetHost().deleteAppWidgetId(appWidgetId);
                if (customWidgetId == 8091) {
                    FreeStyleHelper.clearPreferences(launcher, appWidgetId);
                } else if (customWidgetId == 8087) {
                    u_2 dc = new u_2(launcher);
                    dc.n(launcher, appWidgetId);
                }
            }
            // Saved after every removal, so the flip widget keeps the change even if the sheet is
            // closed without any other step.
            FlipWidgetView.saveWidgetConfig(launcher, customWidgetIds, appWidgetIds, flipWidgetId);
        }
    }

    /**
     * Builds one host view per stored id, in list order. Launcher widgets come from the launcher
     * widget host and, when they are OSBasicWidget, get the sheet's span. App widgets get a view
     * only while their provider info exists.
     */
    public synchronized void configFlipWidgetViews() {
        views.clear();
        if (flipWidgetId > 0) {
            final LauncherKKWidgetHost mKKWidgetHost = launcher.getKKWidgetHost();
            final LauncherAppWidgetHost mAppWidgetHost = launcher.getAppWidgetHost();
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(launcher);
            FrameLayout appWidgetHostView;
            for (int i = 0; i < appWidgetIds.size(); i++) {
                int appWidgetId = appWidgetIds.get(i);
                int widgetId = customWidgetIds.get(i);
                if (widgetId > 0) {
                    // The host id is passed along so each launcher widget view is bound to its
                    // page's own instance.
                    appWidgetHostView = mKKWidgetHost.createView(getContext(), widgetId, null,
                            appWidgetId);
                    if (appWidgetHostView instanceof OSBasicWidget) {
                        ((OSBasicWidget) appWidgetHostView).mCellVSpan = spanY;
                        ((OSBasicWidget) appWidgetHostView).mCellHSpan = spanX;
                    }
                } else {
                    AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                    if (providerInfo != null) {
                        appWidgetHostView = mAppWidgetHost.createView(launcher, appWidgetId, providerInfo);
                    } else {
                        appWidgetHostView = null;
                    }
                }
                com.ironsource.adapters.ironsource.a_2.l(appWidgetHostView);
                if (appWidgetHostView != null) views.add(appWidgetHostView);
            }
        }
    }

    private void showWidgetContainer(@NonNull WidgetsModel widgetsModel) {
        // Each call adds another back-press callback to the dialog's dispatcher; the cast relies
        // on the sheet's dialog being a ComponentDialog.
        binding.flipWidgetContainer.addWidgets(widgetsModel);
        binding.flipWidgetContainer.setVisibility(View.VISIBLE);
        binding.flipWidgetContainer.getContentView().setVisibility(View.VISIBLE);
        ((ComponentDialog) this.getDialog()).getOnBackPressedDispatcher()
                .addCallback(new FlipBackPressedCallback(this));
    }

    private void showEditWidgetTabContainer() {

    }

    private void showWidgetEditConfigPopup(@NonNull View anchor, View container, int position) {
        new ThemedContextWrapper(launcher);
        LayoutInflater inflater = mLayoutInflater;
        FlipWidgetItemEditLayoutBinding editLayoutBinding =
                FlipWidgetItemEditLayoutBinding.inflate(inflater,
                        launcher.getDragLayer(), false);
        View rootView = editLayoutBinding.getRoot();
        // Fixed pixel size that replaces whatever size the inflated layout would take.
        int defaultButtonWidth = 900;
        int defaultButtonHeight = 144;
        ViewGroup.LayoutParams viewLayoutParams = rootView.getLayoutParams();
        if (viewLayoutParams == null) {
            viewLayoutParams = new ViewGroup.LayoutParams(defaultButtonWidth, defaultButtonHeight);
        }

        viewLayoutParams.width = defaultButtonWidth;
        viewLayoutParams.height = defaultButtonHeight;


        final PopupWindow popupWindow = new PopupWindow(rootView, viewLayoutParams.width, viewLayoutParams.height);
        popupWindow.setTouchable(true);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0);

        final ArrayList<View> viewList = new ArrayList<>();
        viewList.add(editLayoutBinding.widgetConfigColorItem1);
        viewList.add(editLayoutBinding.widgetConfigColorItem2);
        viewList.add(editLayoutBinding.widgetConfigColorItem3);
        viewList.add(editLayoutBinding.widgetConfigColorItem4);
        viewList.add(editLayoutBinding.widgetConfigColorItem5);
        viewList.add(editLayoutBinding.widgetConfigColorItem6);
        viewList.add(editLayoutBinding.widgetConfigColorItem7);
    }

    public void setCurrentPage(int currentPage) {
        // Read only the next time configWidgetList runs, which scrolls the list to this page.
        this.currentPage = currentPage;
    }

    /** Removes the page of the holder at its position now (pages may have been moved). */
    public void removeWidget(RecyclerView.ViewHolder holder) {
        removeWidget(holder.getBindingAdapterPosition());
    }

    /**
     * The widget picked from the list becomes a new page under a fresh host id: a launcher widget
     * at once; an app widget once bound (the user is asked when the launcher may not bind it) and
     * configured, through activityResultLauncher, whose result WidgetAddResultCallback takes.
     */
    @Override
    public void onWidgetSelected(WidgetItem item) {
        binding.flipWidgetContainer.setVisibility(View.GONE);
        // A fresh host id is allocated for both kinds; for a launcher widget it is stored next to
        // the launcher widget's own id.
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        if (item.launcherWidgetInfo != null) {
            appWidgetIds.add(appWidgetId);
            customWidgetIds.add(item.launcherWidgetInfo.appWidgetId);
            FlipWidgetView.saveWidgetConfig(launcher, customWidgetIds, appWidgetIds, flipWidgetId);
            // Rebinding matches the lists again, so the new page appears at the end of the list
            // and of the views.
            bindWidgetData();
            return;
        }
        Intent intent;
        // Returns true when the launcher may bind the id itself; otherwise the user is asked
        // through the bind screen below.
        if (AppWidgetManager.getInstance(launcher).bindAppWidgetIdIfAllowed(appWidgetId, item.widgetInfo.provider)) {
            if (item.widgetInfo.configure == null) {
                // Without a configure activity, the result callback is called at once with
                // RESULT_OK and the id, just as a finished configure screen would return.
                new WidgetAddResultCallback(this).onActivityResult(new androidx.activity.result.ActivityResult(
                        android.app.Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)));
                return;
            }
            intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(item.widgetInfo.configure);
        } else {
            // The bind request carries the provider; its result reaches WidgetAddResultCallback
            // through the same launcher as the configure screen.
            intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, item.widgetInfo.provider);
        }
        // Both intents carry the new id, so the callback can tell which host id the result belongs
        // to.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        activityResultLauncher.launch(intent);
    }

    /** The add card opens the widget list, from which a page is picked. */
    public void addWidget() {
        // Does nothing until the model has been loaded or cloned, so a tap during loading is
        // ignored.
        if (widgetsModel != null) {
            showWidgetContainer(widgetsModel);
        }
    }

    public LayoutInflater getInflater() {
        return mLayoutInflater;
    }

    public ArrayList<View> getViews() {
        // The live list is returned, not a copy, so changes made by the caller reach the sheet
        // directly.
        return views;
    }

    public ArrayList<WidgetItem> getWidgetItemList() {
        return mWidgetItemList;
    }

    public int getWidgetPreviewWidth() {
        return widgetPreviewWidth;
    }

    public int getWidgetPreviewHeight() {
        return widgetPreviewHeight;
    }

    // The sheet's state as the page adapter, the drag helper and the result callbacks reach it.

    public static FlipWidgetConfigLayoutBinding getBinding(FlipWidgetConfigBottomSheet sheet) {
        return sheet.binding;
    }

    public static FlipWidgetConfigAdapter getFlipWidgetAdapter(FlipWidgetConfigBottomSheet sheet) {
        return sheet.flipWidgetAdapter;
    }

    public static ArrayList<Integer> getAppWidgetIds(FlipWidgetConfigBottomSheet sheet) {
        return sheet.appWidgetIds;
    }

    public static ArrayList<Integer> getCustomWidgetIds(FlipWidgetConfigBottomSheet sheet) {
        return sheet.customWidgetIds;
    }

    public static int getFlipWidgetId(FlipWidgetConfigBottomSheet sheet) {
        return sheet.flipWidgetId;
    }

    public static Launcher getLauncherContext(FlipWidgetConfigBottomSheet sheet) {
        return sheet.launcher;
    }

    public static int getTempAppWidgetId(FlipWidgetConfigBottomSheet sheet) {
        return sheet.tempAppWidgetId;
    }

    public static void setTempAppWidgetId(FlipWidgetConfigBottomSheet sheet, int appWidgetId) {
        // A positive id stored here is deleted from the host in onDestroy unless it is replaced
        // first.
        sheet.tempAppWidgetId = appWidgetId;
    }

    public static ArrayList<View> getViews(FlipWidgetConfigBottomSheet sheet) {
        return sheet.views;
    }

    public static ArrayList<WidgetItem> getWidgetItemList(FlipWidgetConfigBottomSheet sheet) {
        return sheet.mWidgetItemList;
    }

    public static void removeWidgetAt(FlipWidgetConfigBottomSheet sheet, int position) {
        // Goes through the same range check and save as a removal from a holder.
        sheet.removeWidget(position);
    }

    public static void rebindWidgetData(FlipWidgetConfigBottomSheet sheet) {
        // Rebuilds the items and views from the current id lists and refreshes the whole adapter.
        sheet.bindWidgetData();
    }
}
