/*
 * Binds your_diary, a LinearLayout holding the diary list, its RecyclerView, the book-now area and
 * the texts and included cards shown when the diary has nothing in it. All lookups happen once in
 * the constructor, which inflate and bind both reach, and included parts get their own binding
 * objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout your_diary: the diary card of the member's activities. */
public final class YourDiaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ItemButtonWithIconBinding btnYourDiary;
    public final LinearLayout lyBookNow;
    public final ItemButtonWithIconBinding registerButton;
    public final TextView emptyTitle;
    public final TextView emptyAction;
    public final LinearLayout diaryList;
    public final RecyclerView rvDiaryActivities;
    public final LayoutDiaryCardBinding emptyContent;
    public final LayoutEmptyStateBinding layoutEmpty;

    private YourDiaryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // btnYourDiary and registerButton use the same binding class for two different includes,
        // each bound to the root found under its own id.
        this.btnYourDiary = ItemButtonWithIconBinding.bind(rootView.findViewById(R.id.btn_your_diary));
        this.lyBookNow = rootView.findViewById(R.id.ly_book_now);
        this.registerButton = ItemButtonWithIconBinding.bind(rootView.findViewById(R.id.register_button));
        this.emptyTitle = rootView.findViewById(R.id.empty_title);
        this.emptyAction = rootView.findViewById(R.id.empty_action);
        this.diaryList = rootView.findViewById(R.id.diary_list);
        this.rvDiaryActivities = rootView.findViewById(R.id.rv_diary_activities);
        this.emptyContent = LayoutDiaryCardBinding.bind(rootView.findViewById(R.id.empty_content));
        // The view under layout_empty is cast to MaterialCardView by its binding, so that include
        // must keep a card root.
        this.layoutEmpty = LayoutEmptyStateBinding.bind(rootView.findViewById(R.id.layout_empty));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static YourDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.your_diary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static YourDiaryBinding bind(View rootView) {
        return new YourDiaryBinding((LinearLayout) rootView);
    }
}
