/*
 * Draws a folder icon's preview as a fan of up to three item icons and animates items into that
 * fan. computePreviewDrawingParams sizes the fan from the icon size and the preview width and
 * caches the result in fields. computePreviewItemDrawingParams turns an item index into an offset,
 * a scale and a dark overlay, and drawPreviewItem paints one drawable with those values.
 * drawPreviewItems and animateDragView read the cached sizes, so sizing must run first;
 * drawPreviewItems calls the drawable overload of computePreviewDrawingParams before drawing.
 * While mAnimating is set, mAnimParams, written by the animator's update listener, is drawn in
 * place of the folder's items.
 */
package com.model.creative.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

final class FolderPreviewStyleProvider$FolderPreviewStyleFanProvider extends FolderPreviewStyleProvider {
 /**
  * One filter, shared by every preview draw, that turns on anti-aliasing and bitmap filtering.
  */
 private static final PaintFlagsDrawFilter sPreviewFilter;
 private int mAvailableSpaceInPreview;
 private float mBaselineIconScale;
 private int mBaselineIconSize;
 private int mIntrinsicIconSize;
 /**
  * Pose and drawable of the item being animated; the update listener writes it through
  * getAnimParams, and drawPreviewItems draws it while mAnimating is set.
  */
 private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams;
 private float mMaxPerspectiveShift;
 /**
  * Scratch rect that holds a drawable's own bounds while drawPreviewItem draws it at preview size.
  */
 final Rect mOldBounds;
 /**
  * Reused for each static item, so drawing a frame allocates no params.
  */
 private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams;
 private int mPreviewOffsetX;
 private int mPreviewOffsetY;
 private int mTotalWidth;
 private float iconOtherScale;
 
 static {
  sPreviewFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
 }
 
 public FolderPreviewStyleProvider$FolderPreviewStyleFanProvider(FolderIcon fi) {
  super(fi);
  this.mOldBounds = new Rect();
  this.mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0f, 0f, 0f, 0);
  this.mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0f, 0f, 0f, 0);
  // -1 makes the first computePreviewDrawingParams call recompute the layout unless totalSize is
  // also -1.
  this.mTotalWidth = -1;
  this.iconOtherScale = 1;
 }
 
 // Gives the animation update listener access to the animated params.
 public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleFanProvider f) {
  return f.mAnimParams;
 }
 
 private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams p) {
  canvas.save();
  // Item offsets are relative to the preview area; mPreviewOffsetX and mPreviewOffsetY move them
  // onto the icon.
  canvas.translate(p.transX + mPreviewOffsetX, p.transY + mPreviewOffsetY);
  canvas.scale(p.scale, p.scale);
  final Drawable d = p.drawable;
  canvas.setDrawFilter(sPreviewFilter);
  Rect bounds = mOldBounds;
  if (d != null) {
   // This drawable is the one the folder's item view shows, so its bounds and colour filter are
   // restored after the draw to leave that view unchanged.
   bounds.set(d.getBounds());
   d.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
   d.setFilterBitmap(true);
   // Black is laid over the icon's own pixels only; overlayAlpha is 0 for the centre card and 26
   // for the side cards.
   d.setColorFilter(Color.argb(p.overlayAlpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
   d.draw(canvas);
   d.clearColorFilter();
   d.setBounds(bounds);
  }
  canvas.restore();
 }
 
 @Override
 public void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect to, float finalScale, int page, Runnable onCompleteAction) {
  int[] center = new int[2];
  // mParams is changed in place by the offsets added below, which does no harm because the next
  // compute overwrites every field.
  mParams = this.computePreviewItemDrawingParams(page, mParams);
  final FolderPreviewStyleProvider$PreviewItemDrawingParams params = mParams;
  params.transX += mPreviewOffsetX;
  params.transY += mPreviewOffsetY;
  // Centre of the target card in icon coordinates: its corner plus half its scaled size. It is
  // then scaled by finalScale and used to shift to, so the drag view's centre lands on it.
  float offsetX = params.transX + (mParams.scale * mIntrinsicIconSize) / 2;
  float offsetY = params.transY + (mParams.scale * mIntrinsicIconSize) / 2;
  center[0] = Math.round(offsetX);
  center[1] = Math.round(offsetY);
  float scale = mParams.scale;
  center[0] = Math.round(center[0] * finalScale);
  center[1] = Math.round(center[1] * finalScale);
  to.offset(center[0] - (dv.getMeasuredWidth() / 2), center[1] - (dv.getMeasuredHeight() / 2));
  // The view ends at the card's scale times finalScale; pages below 3 pass 0.5 as the fourth
  // argument, later pages 0.
  dragLayer.animateView(dv, from, to, (page < 3 ? 0.5f : 0f), (scale * finalScale), (scale * finalScale), 400, new DecelerateInterpolator(2), new AccelerateInterpolator(2), onCompleteAction, 0, null);
 }
 
 @Override
public void computePreviewDrawingParams(int iconSize, int totalSize) {
  final FolderIcon f = mFolderIcon;
  iconOtherScale = f.getFolderIconScale(f.getContext(), f.mInfo);
  float scale = iconOtherScale * ADJUST_SCALE_SIZE ;
  if(LauncherApplication.getContext().getResources().getBoolean(R.bool.is_huawei)){
          scale = iconOtherScale * 0.6f;
  }
  iconSize = (int)(iconSize * scale);
  // The layout is recomputed only when the scaled icon size or the total width changes.
  if (mIntrinsicIconSize != iconSize || mTotalWidth != totalSize) {
   mIntrinsicIconSize = iconSize;
   mTotalWidth = totalSize;
   mAvailableSpaceInPreview = (int)((FolderIcon$FolderRingAnimator.sPreviewSize - 2 * FolderIcon$FolderRingAnimator.sPreviewPadding) * scale);
   int previewSize = (int) (mAvailableSpaceInPreview * 0.8f);
   // E.g. 100 px of available space gives previewSize 80; with a 40 px icon the baseline scale is
   // 2, the baseline size 80 and the widest side shift 19.2.
   mBaselineIconScale = previewSize * 1.0f / mIntrinsicIconSize;
   mBaselineIconSize = (int) (mIntrinsicIconSize * mBaselineIconScale);
   mMaxPerspectiveShift = (mBaselineIconSize) * 0.24f;
   float offset = 0;
   final float density = f.getResources().getDisplayMetrics().density;
   // the cards centred on the plate, on a turned phone too: one layout (res/layout/folder_icon.xml)
   mPreviewOffsetX = (mTotalWidth - mAvailableSpaceInPreview) / 2;
   offset = f.mPreviewBackground.getY();
   // The vertical offset starts at the background's y and adds half of what is left of its height
   // after a block that Outlines.mulAddMul derives from density and the icon size.
   offset += (f.mPreviewBackground.getMeasuredHeight() - android.support.v4.media.Outlines.mulAddMul(density, 4.0f, iconSize, 0.5f) * ADJUST_SCALE_SIZE) / 2.0f;
   mPreviewOffsetY = (int) offset;
  }
 }
 
 public FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
  // Maps indexes to fan positions: 0 becomes 1 (centre), 1 becomes 0 (left), 2 stays 2 (right) and
  // 3 or more become 1. Index 1 thus gives r = -1/3, a relative scale of 1 - 0.35/3 ≈ 0.883 and
  // overlayAlpha 26.
  if (index == 0) {
   index = 1;
  } else if (index <= 1) {
   index--;
  } else if (index >= 3) {
   index = 1;
  }
  float r = (index - 1) * 1.0f / 3;
  float scale = (1 - 0.35f * Math.abs(r));
  float offset = (1 - scale) * (mBaselineIconSize);
  float translateX = mAvailableSpaceInPreview / 2.0f;
  float perspectiveShift = Math.abs(r) * mMaxPerspectiveShift;
  float translateY = 0;
  float maxWidth = mBaselineIconSize;
  // A left card's left edge and a right card's right edge sit the same distance from the centre:
  // half a baseline icon plus the perspective shift plus the shrink offset. The right card
  // therefore subtracts its scaled width.
  if (r < 0) {
   translateX -= (mBaselineIconSize / 2 + perspectiveShift + offset);
  } else if (r > 0) {
   translateX = mBaselineIconSize / 2 + perspectiveShift + offset + translateX - maxWidth * scale;
  } else {
   translateX -= (mBaselineIconSize / 2);
  }
  // The relative fan scale becomes an absolute one by multiplying in the baseline scale.
  scale = mBaselineIconScale * scale;
  int overlayAlpha = (int) (80 * Math.abs(r));
  if (params == null) {
   params = new FolderPreviewStyleProvider$PreviewItemDrawingParams(translateX, translateY, scale, overlayAlpha);
  } else {
   params.transX = translateX;
   params.transY = translateY;
   params.scale = scale;
   params.overlayAlpha = overlayAlpha;
  }
  return params;
 }
 
 @Override
public void drawPreviewItems(Canvas canvas) {
  final FolderIcon f = mFolderIcon;
  // Folders with a custom icon get no drawn preview.
  if (f.mInfo.customIcon == null) {
  final Folder folder = f.mFolder;
   if (folder == null) return;
   if (folder.getItemCount() == 0 && !mAnimating) return;
   final ArrayList<View> items = folder.getItemsInReadingOrder();
   Drawable firstDrawable = null;
   // When not animating, index 0 exists here, because an empty folder has already returned.
   firstDrawable = mAnimating ? mAnimParams.drawable : ((TextView) items.get(0)).getCompoundDrawables()[1];
   computePreviewDrawingParams(firstDrawable);
   if (!mAnimating) {
    final int numItemsInPreview = Math.min(items.size(), 3);
    Drawable d;
       
    // Side cards are drawn first and item 0 last, so the centre card is on top. Three items draw
    // 1, 2, 0, two items draw 1, 0, and one item draws only 0.
    int last = numItemsInPreview - 1;
    int mid = last / 2;
    for (int i = 1; i < (mid + 1); i++) {
     d = ((TextView) items.get(i)).getCompoundDrawables()[1];
     mParams = computePreviewItemDrawingParams(i, mParams);
     mParams.drawable = d;
     drawPreviewItem(canvas, mParams);
    }
    for (int i = last; i >= (mid + 1); i--) {
     d = ((TextView) items.get(i)).getCompoundDrawables()[1];
     mParams = computePreviewItemDrawingParams(i, mParams);
     mParams.drawable = d;
     drawPreviewItem(canvas, mParams);
    }
    if (numItemsInPreview > 0) {
     d = ((TextView) items.get(0)).getCompoundDrawables()[1];
     mParams = computePreviewItemDrawingParams(0, mParams);
     mParams.drawable = d;
     drawPreviewItem(canvas, mParams);
    }
   } else {
    // During the animation only the moving item is drawn.
    drawPreviewItem(canvas, mAnimParams);
   }
  }
 }
 
 @Override
public void animateFirstItem(Drawable d, int duration, final AnimatorListenerAdapter onCompleteRunnable) {
  computePreviewDrawingParams(d);
  // The final pose is fan position 1, the centre card.
  final FolderPreviewStyleProvider$PreviewItemDrawingParams dp = computePreviewItemDrawingParams(0, null);
  // The start centres the drawable at its intrinsic size, and the int division floors: (101 - 48)
  // / 2 = 26.
  final float transX0 = (mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2;
  final float transY0 = ((mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2) + (mFolderIcon.mFolderName.getPaddingTop() / 2);
  // The drawable is set before start so drawPreviewItems has it from the first frame.
  mAnimParams.drawable = d;
  final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
  va.addUpdateListener(new FolderPreviewStyleProviderFolderPreviewStyleFanProviderClosure(this, transX0, dp, transY0, 0));
  va.addListener(new FirstItemAnimatorListener(0, this, onCompleteRunnable));
  va.setDuration(duration);
  va.start();
 }
 
 @Override
public int getPreviewBackground() {
  return R.drawable.folder_preview_icon_bg;
 }
 
 @Override
public int getStyle() {
  return 1;
 }
}
