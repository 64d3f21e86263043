/*
 * Binds your_assistant: the constructor finds the status container, the progress bar layout and
 * the included completed card in the LinearLayout root, wrapping the last in its own binding.
 * inflate creates the root unattached, adds it to the parent only when asked, and then goes
 * through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout your_assistant: the diary card of the assistant. */
public final class YourAssistantBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout statusContainer;
    public final LayoutAssistantCompletedBinding layoutCompleted;
    public final FrameLayout progressBarLayout;

    private YourAssistantBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.statusContainer = rootView.findViewById(R.id.status_container);
        // The included view found under layout_completed becomes the root of the nested binding.
        this.layoutCompleted = LayoutAssistantCompletedBinding.bind(rootView.findViewById(R.id.layout_completed));
        this.progressBarLayout = rootView.findViewById(R.id.progress_bar_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static YourAssistantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.your_assistant, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static YourAssistantBinding bind(View rootView) {
        return new YourAssistantBinding((LinearLayout) rootView);
    }
}
