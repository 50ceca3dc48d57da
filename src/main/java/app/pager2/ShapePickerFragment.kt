/*
 * Builds the icon-shape settings screen of the theme preview and keeps it in step with the
 * IconThemeLoader taken from the hosting ThemePreviewActivity. onCreateView fills shapeItems with
 * the theme's own icon layers, followed by a fixed set of built-in shapes. It then works out
 * selectedIndex and wires a paged grid, page indicator dots, stroke and apply-to radio groups, and
 * a scale seek bar. Changes go straight into themeData, and switching the apply-to group calls
 * observeShapes, which runs loadBitmaps on Dispatchers.IO and hands completion to
 * FeedUpdateCallback. Coroutines live in a MainScope whose children are cancelled in
 * onDestroyView, and onCreate must run before the view is built so displayMetrics is set.
 */
package app.pager2

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.IconThemeLoader
import app.icon.IconShape
import app.icon.PrimeHelper
import app.store.listener.ActivityClickListener
import app.store.listener.FeedUpdateCallback
import app.svg.LauncherUtils2
import app.theme.ui.RadioCheckListener
import app.widget.listeners.SeekBarListener
import com.model.creative.launcher.R
import app.binding.SettingsBaseBinding
import com.welrovan.theme.store.ThemePreviewActivity
import com.weather.widget.WidgetClickListener
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The fragment is its own CoroutineScope and the listener for the apply-to radio group; the other
 * controls get small listener objects that receive this fragment.
 */
class ShapePickerFragment : Fragment(), CoroutineScope,
    RadioGroup.OnCheckedChangeListener {

    lateinit var binding: SettingsBaseBinding
    /**
     * Null until the first onCreateView, which takes it from the host activity; every later use
     * force-unwraps it.
     */
    var themeData: IconThemeLoader? = null
    /**
     * Index into shapeItems of the shape shown as chosen; it is only meaningful for the order in
     * which onCreateView appends entries.
     */
    var selectedIndex = 0
    val themes = ArrayList<app.launcher.model.AppItem>()
    /**
     * Order matters: theme layers come first and the built-in shapes follow, so a built-in shape's
     * index shifts with the number of theme layers.
     */
    val shapeItems = ArrayList<ShapeBean>()
    /**
     * Assigned in onCreate, so it can only be read after that callback has run.
     */
    lateinit var displayMetrics: DisplayMetrics
    var selectedButton: CompoundButton? = null
    /**
     * rows * columns gives eight shapes per pager page, which drives the page count in
     * onCreateView.
     */
    val columns = 2
    val rows = 4
    var zoom = 1f
    lateinit var adapter: ThemeListAdapter

    /**
     * The ShapePickerCallback is created and not stored. This block runs before scope further down
     * is initialised, so nothing reached from here may use coroutineContext yet.
     */
    init {
        ShapePickerCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a ThemePreviewActivity or the cast throws; a themeData that is already
        // assigned is kept.
        if (themeData == null) themeData = (activity as ThemePreviewActivity).themeUtil

        binding = DataBindingUtil.inflate<SettingsBaseBinding>(
            inflater, R.layout.fragment_control_design,
            container, false
        )
        // Keeps the existing side padding of the content and replaces only the top with the status bar
        // height, so content starts below the status bar.
        val left = binding.content.paddingLeft
        val top = app.helper.LauncherUtils2.getStatusBarHeight(activity)
        val right = binding.content.paddingRight
        val bottom = binding.content.paddingBottom
        binding.content.setPadding(left, top, right, bottom)


        // onCreateView can run again on the same instance when its view is rebuilt, so both lists
        // are emptied first to avoid duplicate entries.
        themes.clear()
        shapeItems.clear()
        if (ThemePreviewActivity.loadedThemes.isNotEmpty()) {
            themes.addAll(ThemePreviewActivity.loadedThemes)
        }
        // The bar holds the scale as a percentage offset by 80: a contentScale of 1.0 gives
        // progress 20, 0.8 gives 0, and toInt drops any fraction.
        binding.scaleSeek.setProgress((themeData!!.contentScale * 100 - 80).toInt())


        // Read once here and checked again at the end to decide whether the stroke and apply-to
        // controls are enabled.
        val iconShape: IconShape? = themeData!!.iconShape

        adapter = ThemeListAdapter(this, requireContext())
        binding.themeList.setAdapter(adapter)
        binding.themeList.setLayoutManager(adapter.layoutManager)
        binding.themeList.addItemDecoration(adapter.spacingItemDecoration)

        // Starts with every stroke and apply-to control disabled; they are enabled at the end only
        // when a real shape is set.
        updateControls("")
        binding.shapeAdaptive.isChecked = true
        // iconLayers must not be null. Each layer becomes an entry named "Theme1", "Theme2" and so
        // on, carrying its layer as config. With no layers, a single default entry with an empty
        // path takes their place.
        if (themeData!!.iconLayers!!.isNotEmpty()) {
            val iconLayers = themeData!!.iconLayers
            var i = 0
            val len = iconLayers!!.size
            while (i < len) {
                val bean = ShapeBean("Theme" + (i + 1), iconLayers[i].drawable)
                bean.config = iconLayers[i]
                shapeItems.add(bean)
                i++
            }
        } else {
            shapeItems.add(ShapeBean("Default Shape", R.drawable.icon_circle, ""))
        }

        // Each built-in entry carries a path string, and that string is what the selection search
        // below compares with PrimeHelper.shapeToName.
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_square, "getString(...)"),
                R.drawable.icon_square, "square"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_circle, "getString(...)"),
                R.drawable.icon_circle2, "circle"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_squircle, "getString(...)"),
                2131231674, "squircle"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(
                    this,
                    R.string.shape_round_square,
                    "getString(...)"
                ),
                2131231666, "round_square"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_tear_drop, "getString(...)"),
                R.drawable.icon_flower15, "teardrop"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_hexagon, "getString(...)"),
                2131231648, "hexagon"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_4, "getString(...)"),
                R.drawable.icon_4, "shape4"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_amber, "getString(...)"),
                R.drawable.icon_amber, "amber"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_stamp, "getString(...)"),
                R.drawable.icon_flower12, "stamp"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_octagon, "getString(...)"),
                R.drawable.icon_flower9, "octagon"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_lemon, "getString(...)"),
                2131231654, "lemon"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_hive, "getString(...)"),
                2131231651, "hive"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(
                    this,
                    R.string.shape_round_pentagon,
                    "getString(...)"
                ),
                2131231660, "round_pentagon"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(
                    this,
                    R.string.shape_round_rectangle,
                    "getString(...)"
                ),
                2131231663, "round_rectangle"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_heart, "getString(...)"),
                2131231644, "heart"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, R.string.shape_star, "getString(...)"),
                R.drawable.icon_star, "star"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952303, "getString(...)"),
                R.drawable.icon_1, "shape1"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952310, "getString(...)"),
                R.drawable.icon_2, "shape2"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952311, "getString(...)"),
                R.drawable.icon_3, "shape3"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952313, "getString(...)"),
                R.drawable.icon_5, "shape5"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952314, "getString(...)"),
                R.drawable.icon_6, "shape6"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952315, "getString(...)"),
                R.drawable.icon_7, "shape7"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952316, "getString(...)"),
                R.drawable.icon_8, "shape8"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952317, "getString(...)"),
                R.drawable.icon_9, "shape9"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952304, "getString(...)"),
                2131231556, "shape10"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952305, "getString(...)"),
                2131231559, "shape11"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952306, "getString(...)"),
                R.drawable.icon_flower7, "shape12"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952307, "getString(...)"),
                2131231565, "shape13"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952308, "getString(...)"),
                2131231568, "shape14"
            )
        )
        shapeItems.add(
            ShapeBean(
                LauncherUtils2.getStringResource(this, 2131952309, "getString(...)"),
                R.drawable.icon_flower16, "shape15"
            )
        )
        val shape = themeData!!.iconShape
        // A stored shape is looked up by name only when iconThemeMatch is zero or less. The loop
        // keeps going after a hit, so the last entry with that path wins, and with no hit
        // selectedIndex keeps its previous value. Otherwise iconThemeMatch is used directly as the
        // index, so 2 selects the third entry.
        if (themeData!!.iconThemeMatch <= 0 && shape != null && shape != IconShape.NONE) {
            val shapeName = PrimeHelper.shapeToName(shape)
            for (b in shapeItems) if (b.path == shapeName) selectedIndex = shapeItems.indexOf(b)
        } else {
            selectedIndex = themeData!!.iconThemeMatch
        }

        binding.pager.setAdapter(PageAdapter(this))

        val pageCount = Ref.IntRef()
        // Ceiling division of entries by page size: with no theme layers there are 1 + 30 built-in
        // = 31 entries, and 31 / 8 = 3 with remainder 7, so 4 pages. The count sits in an IntRef
        // so PageIndicatorCallback shares the same holder.
        pageCount.element = shapeItems.size / (rows * columns)
        if (shapeItems.size % (rows * columns) > 0)
            ++pageCount.element

        // One indicator dot per page
        for (i in 0..<pageCount.element) {
            val imageView = ImageView(activity)
            binding.indicators.addView(imageView)
            imageView.setImageResource(R.drawable.pager_indicator)
        }
        binding.pager.registerOnPageChangeCallback(PageIndicatorCallback(pageCount, this))


        // Auto-fit outranks any colour. Otherwise 0 selects transparent, each of the two fixed
        // colour values selects its own button, and every other colour, including one picked in
        // the custom dialog, shows as black.
        if (themeData!!.strokeAutoFit) {
            binding.strokeGroup.check(R.id.rb_stroke_auto)
        } else {
            if (themeData!!.strokeColor == 0) {
                binding.strokeGroup.check(R.id.rb_stroke_transparent)
            } else if (themeData!!.strokeColor == -1996488705) {
                binding.strokeGroup.check(R.id.rb_stroke_gray)
            } else if (themeData!!.strokeColor == -1) {
                binding.strokeGroup.check(R.id.rb_stroke_white)
            } else {
                binding.strokeGroup.check(R.id.rb_stroke_black)
            }
        }
        // A missing first entry counts as false, which selects the adaptive button.
        if (themeData!!.iconShapeAdapterAll[0] ?: false) binding.shapeAll.isChecked =
            true
        else binding.shapeAdaptive.isChecked = true
        // The listeners are attached only after the initial check calls, so setting up the buttons
        // does not run onCheckedChanged, write back to themeData or start observeShapes.
        binding.shapeApplyGroup.setOnCheckedChangeListener(this)
        binding.strokeGroup.setOnCheckedChangeListener(RadioCheckListener(this, 1))
        binding.strokeCustom.setOnClickListener {
            // A custom stroke colour from the colour picker; ColorPickListener applies it.
            val dialog = colorpicker2.ColorPickerDialog()
            dialog.arguments = Bundle().apply { putInt("columns", 4); putInt("size", 2) }
            dialog.colors = colorpicker2.ColorPickerDialog.PALETTE_COLORS
            // The dialog opens on the current stroke colour, which is 0 when the stroke is
            // transparent.
            dialog.selectedColor = themeData!!.strokeColor
            dialog.listener = ColorPickListener(this)
            // Shown through the activity's platform fragmentManager, so the dialog belongs to the
            // activity rather than to this fragment.
            dialog.show(requireActivity().fragmentManager, "stroke_color")
        }
        binding.ok.setOnClickListener(WidgetClickListener(this, 5))
        binding.cancel.setOnClickListener(ActivityClickListener(this, 10))
        // Re-enables the controls disabled earlier, but only when the theme holds a shape other
        // than NONE.
        if ((iconShape != IconShape.NONE) && iconShape != null) updateControls("hasShape")

        // Attached after the progress was set near the top, so that initial value is not reported
        // as a user change.
        binding.scaleSeek.setOnSeekBarChangeListener(SeekBarListener(this, 3))

        return binding.root
    }

    /**
     * Only the two apply-to buttons change the flag in slot 0 of iconShapeAdapterAll; any other id
     * leaves it unchanged, and the previews are reloaded in every case.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_shape_all) {
            themeData!!.iconShapeAdapterAll[0] = true
        } else if (checkedId == R.id.rb_shape_adaptive) {
            themeData!!.iconShapeAdapterAll[0] = false
        }
        observeShapes()
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, which is what makes displayMetrics ready
     * for the view code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayMetrics = resources.displayMetrics
    }

    /**
     * Cancels only the running jobs, not the scope, so the next onCreateView can still launch.
     * Cancellation is cooperative, so loadBitmaps stops only where it checks for it.
     */
    override fun onDestroyView() {
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    /**
     * Only emptiness matters: any non-empty string enables all eleven controls and "" disables
     * them; the text itself is not read.
     */
    fun updateControls(shapeString: String) {
        val isEnabled = shapeString.isNotEmpty()
        binding.shapeApplyGroup.isEnabled = isEnabled
        binding.strokeGroup.isEnabled = isEnabled
        binding.shapeAll.isEnabled = isEnabled
        binding.shapeAdaptive.isEnabled = isEnabled
        binding.strokeAuto.isEnabled = isEnabled
        binding.strokeTransparent.isEnabled = isEnabled
        binding.strokeGray.isEnabled = isEnabled
        binding.strokeWhite.isEnabled = isEnabled
        binding.strokeCustom.isEnabled = isEnabled
        binding.strokeBlack.isEnabled = isEnabled
        binding.strokeTitle.isEnabled = isEnabled
    }

    /**
     * Delegates to scope, so launches run on the main dispatcher unless a call names another, and
     * all of them share scope's job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Each call starts a new job without cancelling one still running. FeedUpdateCallback runs on
     * any completion, including failure and cancellation from onDestroyView.
     */
    fun observeShapes() {
        // The preview icons are redrawn off the main thread; the completion handler shows them.
        launch(Dispatchers.IO) { loadBitmaps(this@ShapePickerFragment) }
            .invokeOnCompletion(FeedUpdateCallback(this, 1))
    }

    val scope: CoroutineScope =
        MainScope()

}
