/*
 * Wraps a layout_empty_state card so callers reach it through one binding object; inflate builds
 * the view and hands it to bind, which casts it to MaterialCardView and constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_empty_state: a card with nothing to show. */
public final class LayoutEmptyStateBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView cardEmptyState;

    private LayoutEmptyStateBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        // The card is the root itself, so cardEmptyState and getRoot return the same view.
        this.cardEmptyState = rootView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static LayoutEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutEmptyStateBinding bind(View rootView) {
        return new LayoutEmptyStateBinding((MaterialCardView) rootView);
    }
}
