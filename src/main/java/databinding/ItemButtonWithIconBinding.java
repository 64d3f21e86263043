/*
 * View binding for a diary card's button. bind casts the given root to FrameLayout and looks up
 * the container, card and label inside it; inflate inflates the layout, attaches it when asked,
 * then goes through bind. frame is the root view itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout item_button_with_icon: a diary card's button, with its label. */
public final class ItemButtonWithIconBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout frame;
    public final LinearLayout buttonContainer;
    public final CardView itemButtonWithIcon;
    public final TextView tvTextButtonIcon;

    private ItemButtonWithIconBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // frame and rootView are the same view under two names.
        this.frame = rootView;
        // These lookups are unchecked, so an id missing from the layout leaves its field null.
        this.buttonContainer = rootView.findViewById(R.id.button_container);
        this.itemButtonWithIcon = rootView.findViewById(R.id.item_button_with_icon);
        this.tvTextButtonIcon = rootView.findViewById(R.id.tv_text_button_icon);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemButtonWithIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps the new view as the returned root, instead
        // of the parent.
        View root = inflater.inflate(R.layout.item_button_with_icon, parent, false);
        // parent is only used here, so it may be null when attachToParent is false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemButtonWithIconBinding bind(View rootView) {
        // Any root that isn't a FrameLayout fails here with ClassCastException.
        return new ItemButtonWithIconBinding((FrameLayout) rootView);
    }
}
