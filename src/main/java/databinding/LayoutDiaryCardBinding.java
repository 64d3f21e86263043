/*
 * View binding for a diary card with a picture, a title and a subtitle: bind casts the root to
 * MaterialCardView and looks up its image and two texts, and inflate inflates layout_diary_card,
 * adds it to the parent when asked, then goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout layout_diary_card: a picture with a title and a subtitle. */
public final class LayoutDiaryCardBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final TextView title;
    public final TextView subtitle;

    private LayoutDiaryCardBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        // card and rootView point to the same view.
        this.card = rootView;
        // The ids image, title and subtitle are looked up without checks, so a missing one leaves
        // its field null.
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static LayoutDiaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the card as the returned root whether or not it is added.
        View root = inflater.inflate(R.layout.layout_diary_card, parent, false);
        // parent is only touched here, so it may be null when attachToParent is false.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutDiaryCardBinding bind(View rootView) {
        // Passing a root that isn't a MaterialCardView throws ClassCastException.
        return new LayoutDiaryCardBinding((MaterialCardView) rootView);
    }
}
