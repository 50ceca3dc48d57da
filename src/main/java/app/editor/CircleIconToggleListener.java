/*
 * Reacts to a toggle on the edit screen by drawing the previewed icon at 80% size, centred on an
 * opaque white bitmap of the same dimensions, and showing the result in the activity's preview.
 * The listener keeps no state of its own. It stores the toggle state in iconChanged, takes the
 * source from previewView into iconBitmap, and leaves the plated result in cachedBitmap, all on
 * the shared EditInfoActivity. Unchecking swaps the preview back to currentBitmap.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/*
 * 编辑页面中切换图标白色底板的监听器
 */

public final class CircleIconToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity whose preview view and bitmap fields are read and overwritten on every toggle.
     */
    public final EditInfoActivity activity;

    public CircleIconToggleListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    /*
     * 选中时把图标缩小后绘制在白色底上，取消时恢复原图
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.iconChanged = isChecked;
        if (isChecked) {
            // The source bitmap is taken from whatever the preview shows now, and a
            // StateListDrawable contributes its current state's drawable. For any other drawable
            // type, iconBitmap keeps its earlier value.
            Drawable drawable = activity.previewView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                drawable = activity.previewView.getDrawable();
                activity.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof StateListDrawable) {
                drawable = drawable.getCurrent();
                activity.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
            }

            // The plate matches the source's width, height and config, and the opaque white fill
            // becomes the background around the shrunken icon.
            Bitmap bitmap = Bitmap.createBitmap(activity.iconBitmap.getWidth(), activity.iconBitmap.getHeight(), activity.iconBitmap.getConfig());
            bitmap.eraseColor(0xFFFFFFFF);

            // 创建画笔
            Paint paint = new Paint();
            // 设置画笔颜色
            paint.setColor(0xFF424242);
            // 抗锯齿
            paint.setAntiAlias(true);

            // 抽象画布
            Canvas canvas = new Canvas(bitmap);
            //防锯齿
            canvas.setDrawFilter(
                    new PaintFlagsDrawFilter(
                            0,
                            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
                    )
            );
            // 背景
            canvas.drawARGB(0, 0, 0, 0);
            // Saving here lets restore() below drop the translate and scale once the icon has been
            // drawn.
            canvas.save();

            // 图标缩放倍率
            float size = 0.80F;
            float pos = 1;
            // 缩放后的宽度小于画布宽度时，计算居中偏移
            if (activity.iconBitmap.getWidth() * size < bitmap.getWidth()) {
                // Centring offset: for a 192-pixel-wide icon, 192 * 0.8 = 153.6, so pos = (192 -
                // 153.6) / 2 = 19.2, truncated to 19. Because the plate has the source's size,
                // this branch is taken for any positive width, and the same holds for the height.
                pos = 1.0F * (bitmap.getWidth() - activity.iconBitmap.getWidth() * size) / 2;
                pos = (int) pos;
            }
            float posY = 1;
            if (activity.iconBitmap.getHeight() * size < bitmap.getHeight()) {
                posY = 1.0F * (bitmap.getHeight() - activity.iconBitmap.getHeight() * size) / 2;
                posY = (int) posY;
            }

            // 让图居中
            // 移动画布
            canvas.translate(pos, posY);
            // 缩放画布
            canvas.scale(size, size);

            // 将图标画在画布上
            canvas.drawBitmap(activity.iconBitmap, 0.0F, 0.0F, paint);
            canvas.restore();

            // 将绘制到画布上的图片显示出来
            activity.previewView.setImageBitmap(bitmap);
            activity.cachedBitmap = bitmap;

            // Detaches the canvas from the bitmap, which is now held by the preview and by
            // cachedBitmap.
            canvas.setBitmap(null);

        } else {
            // Unchecking shows currentBitmap; cachedBitmap keeps the plated version.
            activity.previewView.setImageBitmap(activity.currentBitmap);
        }
    }
}
