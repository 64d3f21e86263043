/*
 * Binds scale_component, whose MaterialCardView root is the only view exposed; inflate creates it,
 * attaches it to the parent only on request, and passes it to bind, which casts it.
 */
package diarybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout scale_component: the diary card of the scale. */
public final class ScaleComponentBinding implements ViewBinding {
    private final MaterialCardView rootView;


    private ScaleComponentBinding(MaterialCardView rootView) {
        this.rootView = rootView;

    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ScaleComponentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.scale_component, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ScaleComponentBinding bind(View rootView) {
        return new ScaleComponentBinding((MaterialCardView) rootView);
    }
}
