/*
 * Declares the view holder for one account row: a background, an avatar, a radio button, a divider
 * and two text views, plus an int selection state. The constructor only keeps the views it is
 * given, and concrete subclasses supply the setter for the state.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AccountItemBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setSelectedState; nothing in this class reads it.
     */
    public int selectedState;

    public final View backgroundView;
    public final ShapeableImageView avatarImage;
    public final RadioButton radioButton;
    public final View dividerView;
    public final TextView nameText;
    public final TextView detailText;

    public AccountItemBinding(Object bindingComponent, View view, View backgroundView, ShapeableImageView avatarImage, RadioButton radioButton, View dividerView, TextView nameText, TextView detailText) {
        super(bindingComponent, view, 0);
        this.backgroundView = backgroundView;
        this.avatarImage = avatarImage;
        this.radioButton = radioButton;
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    public abstract void setSelectedState(int selectedState);
}
