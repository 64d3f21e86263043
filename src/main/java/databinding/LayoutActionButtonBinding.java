/*
 * View binding for the training plan's button: a FrameLayout root wrapping a card with a text
 * view. bind casts the root and finds the card and text; inflate inflates the layout, adds it to
 * the parent when asked, then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_action_button: the training plan's button. */
public final class LayoutActionButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout frameRoot;
    public final CardView cardRoot;
    public final TextView actionButton;

    private LayoutActionButtonBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // frameRoot is the root itself, kept under a second name.
        this.frameRoot = rootView;
        // Lookups go unchecked; a missing id leaves that field null.
        this.cardRoot = rootView.findViewById(R.id.card_root);
        this.actionButton = rootView.findViewById(R.id.action_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means the returned binding's root is always the new view.
        View root = inflater.inflate(R.layout.layout_action_button, parent, false);
        // Adding happens only when asked, so a null parent is fine when attachToParent is false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutActionButtonBinding bind(View rootView) {
        // A root that isn't a FrameLayout throws ClassCastException here.
        return new LayoutActionButtonBinding((FrameLayout) rootView);
    }
}
