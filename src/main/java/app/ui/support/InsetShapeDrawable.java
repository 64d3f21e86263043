package app.ui.support;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Shape drawable that leaves out a rectangular area when drawing.
 */
public final class InsetShapeDrawable extends MaterialShapeDrawable {
  public final RectF bounds = new RectF();

  public InsetShapeDrawable() {
    this(null);
  }

  public InsetShapeDrawable(ShapeAppearanceModel shapeModel) {
    super(shapeModel == null ? new ShapeAppearanceModel() : shapeModel);
  }

  @Override
  public final void draw(Canvas canvas) {
    // An empty rectangle, where left >= right or top >= bottom, leaves nothing out, so the shape
    // draws without clipping.
    if (bounds.isEmpty()) {
      super.draw(canvas);
    } else {
      // save and restore keep the clip to this draw, so later drawing on the same canvas is not
      // cut.
      canvas.save();
      // From API 26 the clip goes through clipOutRect. Older versions cut the area out with a DIFFERENCE
      // clip.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        canvas.clipOutRect(
            bounds);
      } else {
        canvas.clipRect(bounds, Region.Op.DIFFERENCE);
      }
      super.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * Sets the area left out when drawing; redraws only when it changes.
   */
  public final void setInsetBounds(float insetLeft, float insetTop, float insetRight, float insetBottom) {
    // The four values are stored as the rectangle's left, top, right and bottom edges. Equal
    // values skip invalidateSelf, so repeated calls cause no redraw.
    if (insetLeft != bounds.left
        || insetTop != bounds.top
        || insetRight != bounds.right
        || insetBottom != bounds.bottom) {
      bounds.set(insetLeft, insetTop, insetRight, insetBottom);
      invalidateSelf();
    }
  }
}
