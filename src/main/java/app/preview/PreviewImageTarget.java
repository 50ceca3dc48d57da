package app.preview;

import a1.j;
import b1.e;

import android.graphics.Bitmap;

import com.liveeffectlib.preview.PreviewActivity;

/**
 * Image load target that shows the loaded bitmap in the preview image view.
 */
public final class PreviewImageTarget extends j {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Object obj, e eVar) {
        Bitmap bitmap = (Bitmap) obj;
        this.activity.previewImage.setImageBitmap(bitmap);
    }
}
