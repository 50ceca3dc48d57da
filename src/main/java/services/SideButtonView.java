package services;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The floating control-center button: a coloured handle at the screen's edge. A tap asks the
 * service to open the control center.
 */
public class SideButtonView extends FrameLayout {
    public final GradientDrawable buttonDrawable = new GradientDrawable();
    public final View handleView;
    public View contentView;

    public SideButtonView(Context context) {
        super(context);
        buttonDrawable.setShape(GradientDrawable.RECTANGLE);
        buttonDrawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        buttonDrawable.setColor(0xFFFFFFFF);
        buttonDrawable.setColorFilter(context.getSharedPreferences("pref_control_center_prefernce", 0)
                .getInt("pref_control_center_button_color", -12409355), PorterDuff.Mode.SRC_IN);
        handleView = new View(context);
        handleView.setBackgroundDrawable(buttonDrawable);
        float density = getResources().getDisplayMetrics().density;
        addView(handleView, new LayoutParams((int) (6 * density), (int) (64 * density), Gravity.CENTER));
        contentView = handleView;
        setOnClickListener(v -> {
            Intent intent = new Intent(context.getPackageName() + ".service_open_control_center");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        });
    }
}
