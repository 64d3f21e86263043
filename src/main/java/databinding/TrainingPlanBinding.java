/*
 * Binds training_plan: a LinearLayout with title texts, a plan container and five included cards,
 * each wrapped in its own binding, so one object reaches the workout, secondary, action, completed
 * and empty views. Lookups happen once, in the constructor reached through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout training_plan: the diary card of the training plan. */
public final class TrainingPlanBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout trainingPlanLayout;
    public final LayoutWorkoutCardBinding contentLayout;
    public final LayoutDiaryCardBinding secondaryCard;
    public final LayoutActionButtonBinding actionLayout;
    public final LayoutTrainingCompletedBinding layoutCompleted;
    public final LayoutEmptyStateBinding layoutEmpty;

    private TrainingPlanBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.trainingPlanLayout = rootView.findViewById(R.id.training_plan_layout);
        // LayoutWorkoutCardBinding.bind casts the view found under content_layout to CardView, so
        // that include must keep a CardView root.
        this.contentLayout = LayoutWorkoutCardBinding.bind(rootView.findViewById(R.id.content_layout));
        this.secondaryCard = LayoutDiaryCardBinding.bind(rootView.findViewById(R.id.secondary_card));
        this.actionLayout = LayoutActionButtonBinding.bind(rootView.findViewById(R.id.action_layout));
        // These ids are looked up inside this root only, so the same ids in other diary layouts do
        // not clash; the binding casts this view to MaterialCardView.
        this.layoutCompleted = LayoutTrainingCompletedBinding.bind(rootView.findViewById(R.id.layout_completed));
        this.layoutEmpty = LayoutEmptyStateBinding.bind(rootView.findViewById(R.id.layout_empty));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrainingPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.training_plan, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static TrainingPlanBinding bind(View rootView) {
        return new TrainingPlanBinding((LinearLayout) rootView);
    }
}
