/*
 * View binding for the completed-assistant card: bind casts the root to MaterialCardView and finds
 * the title and description inside it, while inflate inflates layout_assistant_completed,
 * optionally adds it to the parent, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_assistant_completed: the completed assistant. */
public final class LayoutAssistantCompletedBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView cardCompleted;
    public final TextView tvCompletedTitle;
    public final TextView tvCompletedDescription;

    private LayoutAssistantCompletedBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        // cardCompleted is the root card, the same object as rootView.
        this.cardCompleted = rootView;
        // Neither lookup is checked, so a missing id leaves its text view null.
        this.tvCompletedTitle = rootView.findViewById(R.id.tv_completed_title);
        this.tvCompletedDescription = rootView.findViewById(R.id.tv_completed_description);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static LayoutAssistantCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the card, since inflating with true
        // would return the parent instead.
        View root = inflater.inflate(R.layout.layout_assistant_completed, parent, false);
        // A null parent only matters when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutAssistantCompletedBinding bind(View rootView) {
        // The cast fails with ClassCastException if the root isn't a MaterialCardView.
        return new LayoutAssistantCompletedBinding((MaterialCardView) rootView);
    }
}
