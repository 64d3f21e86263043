/*
 * Binds layout_workout_card, a CardView whose image, texts, progress bar and button are looked up
 * by id once in the constructor; inflate creates the view without attaching it, adds it to the
 * parent only on request, then goes through bind like any caller that already holds the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_workout_card: the member's workout. */
public final class LayoutWorkoutCardBinding implements ViewBinding {
    private final CardView rootView;
    public final CardView card;
    public final AppCompatImageView image;
    public final TextView name;
    public final TextView goal;
    public final TextView sessions;
    public final ProgressBar progress;
    public final TextView button;

    private LayoutWorkoutCardBinding(CardView rootView) {
        this.rootView = rootView;
        // card and rootView are the same CardView.
        this.card = rootView;
        // Each lookup below stays inside this card, so the same ids used in another included
        // layout do not clash; a missing id leaves its field null.
        this.image = rootView.findViewById(R.id.image);
        this.name = rootView.findViewById(R.id.name);
        this.goal = rootView.findViewById(R.id.goal);
        this.sessions = rootView.findViewById(R.id.sessions);
        this.progress = rootView.findViewById(R.id.progress);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static LayoutWorkoutCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_workout_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutWorkoutCardBinding bind(View rootView) {
        return new LayoutWorkoutCardBinding((CardView) rootView);
    }
}
