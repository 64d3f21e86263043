/*
 * Binds layout_training_completed: inflate creates the card view, bind casts it to
 * MaterialCardView, and the constructor looks up the text view inside it once, so later reads are
 * plain field accesses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_training_completed: the completed training plan. */
public final class LayoutTrainingCompletedBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView cardCompleted;
    public final TextView tvCompleted;

    private LayoutTrainingCompletedBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        this.cardCompleted = rootView;
        // findViewById searches only this card's subtree and gives null when no tv_completed
        // exists there.
        this.tvCompleted = rootView.findViewById(R.id.tv_completed);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static LayoutTrainingCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_training_completed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutTrainingCompletedBinding bind(View rootView) {
        return new LayoutTrainingCompletedBinding((MaterialCardView) rootView);
    }
}
