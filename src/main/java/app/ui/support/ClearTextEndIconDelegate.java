/*
 * Supplies a clear-text end icon for a TextInputLayout: its drawable and content description, the
 * listeners the layout attaches, and the animators that show and hide the icon. setupAnimators
 * must run before animateIcon, initialize or onFocusChanged, because animateIcon uses animatorSet
 * and fadeOutAnimator without a null check. Whether the icon should be visible comes from
 * isIconVisible: an attached edit text, focus on the text or on the icon, and non-empty text. With
 * suffix text present, focus changes drive the animation; without it, initialize does.
 */
package app.ui.support;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.proyecto.maisqueauga.R;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Plays the show animation (scale plus fade in); stays null until setupAnimators runs.
     */
    public AnimatorSet animatorSet;
    public final DelegateClickListener clickListener = new DelegateClickListener(0, this);
    public EditText editText;
    /**
     * The same instance is returned for the edit text and for the icon, so focus moving between
     * the two reaches one listener.
     */
    public final ClearTextFocusListener focusListener = new ClearTextFocusListener(this);
    /**
     * Hides the icon by fading alpha from 1 to 0; also null until setupAnimators runs.
     */
    public ValueAnimator fadeOutAnimator;

  public ClearTextEndIconDelegate(TextInputLayout endLayout) {
    super(endLayout);
  }

  @Override
  public final void initialize() {
    // Only when the layout has no suffix text; otherwise onFocusChanged drives the animation instead.
    if (endLayout.getSuffixText() == null) {
      animateIcon(isIconVisible());
    }
  }

  @Override
  public final int getIconContentDescriptionRes() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconDrawableRes() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getEditTextFocusListener() {
    return focusListener;
  }

  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getIconFocusListener() {
    return focusListener;
  }

  @Override
  public final void setEditText(EditText editText) {
    this.editText = editText;
    // Sets visibility at once, with no animation; while no edit text is stored isIconVisible is
    // false, so the icon starts hidden.
    textInputLayout.setEndIconVisible(isIconVisible());
  }

  @Override
  public final void onFocusChanged(boolean hasFocus) {
    if (endLayout.getSuffixText() != null) {
      animateIcon(hasFocus);
    }
  }

  @Override
  public final void setupAnimators() {
    // Played together, so the set lasts 150 ms: scale runs from 0.8 to 1 over 150 ms while alpha
    // runs from 0 to 1 in the first 100 ms.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1);
    scaleAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    scaleAnimator.setDuration(150);
    scaleAnimator.addUpdateListener(
        new IconScaleUpdateListener(this));

    ValueAnimator opacityAnimator = ValueAnimator.ofFloat(0f, 1f);
    opacityAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
    opacityAnimator.setDuration(100);
    opacityAnimator.addUpdateListener(new IconAlphaUpdateListener(this));

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleAnimator, opacityAnimator);
    animatorSet.addListener(new IconShowListener(this));

    fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
    fadeOutAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
    fadeOutAnimator.setDuration(100);
    fadeOutAnimator.addUpdateListener(
        new IconAlphaUpdateListener(this));
    fadeOutAnimator.addListener(new IconHideListener(this));
  }

  @Override
  public final void onEditTextAttached() {
    if (editText != null) {
      // Posted, so the show animation starts later from the edit text's message queue rather than
      // inside this call.
      editText.post(() -> animateIcon(true));
    }
  }

  // Jumps straight to the end of the animation when the icon is already in the requested state.
  public final void animateIcon(boolean show) {
    // True when the icon's current visibility already matches the request, e.g. show while already
    // visible starts the set and ends it at once. A show request while the set is already running
    // does nothing.
    boolean wasActivated = endLayout.isEndIconVisible() == show;
    if (show && !animatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      animatorSet.start();
      if (wasActivated) {
        animatorSet.end();
      }
    } else if (!show) {
      animatorSet.cancel();
      fadeOutAnimator.start();
      if (wasActivated) {
        fadeOutAnimator.end();
      }
    }
  }

  /**
   * All three must hold: with focus on the icon and text "a" the icon shows; with empty text, or
   * focus on neither view, it does not.
   */
  public final boolean isIconVisible() {
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }
}
