/*
 * View binding for a basic diary item, a card holding a picture, a title and a description. bind
 * casts the root to MaterialCardView and looks up its three children; inflate inflates
 * item_diary_basic without attaching, adds it to the parent if asked, and hands the view to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.proyecto.maisqueauga.R;

/** View binding of layout item_diary_basic: a picture with a title and a description. */
public final class ItemDiaryBasicBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView cvDiaryItemBasic;
    public final ImageView ivDiaryItemBasicDiaryImage;
    public final TextView tvDiaryItemBasicDiaryTitle;
    public final TextView tvDiaryItemBasicDiaryDescription;

    private ItemDiaryBasicBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        // The card field is the root view itself, so styling it styles the whole item.
        this.cvDiaryItemBasic = rootView;
        // findViewById yields null for an absent id, and nothing here checks it.
        this.ivDiaryItemBasicDiaryImage = rootView.findViewById(R.id.iv_diary_item_basic_diary_image);
        this.tvDiaryItemBasicDiaryTitle = rootView.findViewById(R.id.tv_diary_item_basic_diary_title);
        this.tvDiaryItemBasicDiaryDescription = rootView.findViewById(R.id.tv_diary_item_basic_diary_description);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemDiaryBasicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the card itself, not the parent that inflating
        // with true would return.
        View root = inflater.inflate(R.layout.item_diary_basic, parent, false);
        // The parent must be non-null only when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemDiaryBasicBinding bind(View rootView) {
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        return new ItemDiaryBasicBinding((MaterialCardView) rootView);
    }
}
