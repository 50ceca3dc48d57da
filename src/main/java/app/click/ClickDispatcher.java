package app.click;

import app.weather.widget.WeatherInfoWidget;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalnorio.lib.landetia.NewCropPhotoActivity;
import com.dalnorio.lib.landetia.utils.MySurfaceView;

import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.model.creative.launcher.R;

import java.io.OutputStream;

import app.pager2.MediaPickerUtils;

import app.freestyle.FreeStyleWidget;
import app.freestyle.adapter.AbstractAppGrid;

/**
 * One click listener class serving several unrelated targets; kind picks the branch and the class
 * that target is cast to. Each part writes the branches of its own targets.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                // The free-style widget has no style yet: its title opens the style picker.
                FreeStyleWidget widget = (FreeStyleWidget) target;
                int size = (int) (48 * view.getResources().getDisplayMetrics().density);
                FreeStyleSelectStyleActivity.start(widget.getContext(), widget.styleId, size);
                break;
            }
            case 11: {
                // The weather clock's icon opens the place screen, which tells the view when the
                // weather is saved.
                SamsungWeatherClockView weatherClock = (SamsungWeatherClockView) target;
                WidgetWeatherActivity.setUpdateListener(weatherClock);
                WidgetWeatherActivity.start(weatherClock.getContext());
                break;
            }
            case 20: {
                // A tap on the weather info widget does the same.
                WeatherInfoWidget weatherInfoWidget = (WeatherInfoWidget) target;
                WidgetWeatherActivity.setUpdateListener(weatherInfoWidget);
                WidgetWeatherActivity.start(weatherInfoWidget.getContext());
                break;
            }
            case 9: {
                // A cell of a free-style pattern: an app cell (tagged with its component) starts the
                // app, an empty slot (numbered by its id) opens the app chooser for that slot.
                AbstractAppGrid grid = (AbstractAppGrid) target;
                Object tag = view.getTag();
                if (tag instanceof ComponentKey) {
                    tag = ((ComponentKey) tag).componentName;
                }
                if (tag instanceof ComponentName) {
                    Intent intent = new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent((ComponentName) tag)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        grid.context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {
                    grid.selectedIndex = view.getId();
                    grid.startAppChooser();
                }
                break;
            }
            case 13: {
                // The crop screen's buttons: cancel, confirm (the photo cut to the mask is saved
                // and returned) and change photo.
                NewCropPhotoActivity crop = (NewCropPhotoActivity) target;
                int id = view.getId();
                if (id == R.id.crop_confirm) {
                    String path = saveMaskedPhoto(crop);
                    if (path != null) {
                        crop.setResult(Activity.RESULT_OK, new Intent()
                                .putExtra("extra_crop_path", path)
                                .putExtra("widget_id", crop.getIntent().getIntExtra("widget_id", 0)));
                    }
                    crop.finish();
                } else if (id == R.id.img_change) {
                    MediaPickerUtils.launchImagePicker(new PickVisualMediaRequest.Builder(),
                            ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, crop.pickImageLauncher);
                } else {
                    crop.finish();
                }
                break;
            }
            case 4: {
                // The sidebar editor's Cancel: leaves without saving.
                ((Activity) target).finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Draws the photo as placed on the crop surface, keeps the part under the mask (placed as the
     * cover places it: centred, 96 px up) and writes it as a PNG in the app's files.
     */
    private static String saveMaskedPhoto(NewCropPhotoActivity crop) {
        Bitmap mask = crop.maskBitmap;
        MySurfaceView surface = crop.surfaceView;
        if (mask == null || surface.bitmap == null || surface.getWidth() == 0) {
            return null;
        }
        Bitmap photo = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(photo));
        int left = (crop.maskView.viewWidth - mask.getWidth()) / 2;
        int top = (crop.maskView.viewHeight - mask.getHeight() - 96) / 2;
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, -left, -top, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        String name = "crop_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = crop.openFileOutput(name, Context.MODE_PRIVATE)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return null;
        }
        crop.cachedBitmap = result;
        return crop.getFileStreamPath(name).getPath();
    }
}
