/*
 * Binds shop_diary, a LinearLayout holding a loading bar, the product list and three included
 * parts, each wrapped in its own binding. The constructor finds every view once by id, and inflate
 * and bind both end there.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.proyecto.maisqueauga.R;

/** View binding of layout shop_diary: the diary card of the shop. */
public final class ShopDiaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar viewLoading;
    public final LinearLayout lyShopList;
    public final RecyclerView rvShopDiaryProducts;
    public final LinearLayout lyTopBuyingClub;
    public final ItemDiaryBasicBinding contentLayoutNotProducts;
    public final LayoutEmptyStateBinding consLayoutEmptyItem;
    public final ItemButtonWithIconBinding btnShopDiaryGoToShop;

    private ShopDiaryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.viewLoading = rootView.findViewById(R.id.view_loading);
        this.lyShopList = rootView.findViewById(R.id.ly_shop_list);
        this.rvShopDiaryProducts = rootView.findViewById(R.id.rv_shop_diary_products);
        this.lyTopBuyingClub = rootView.findViewById(R.id.ly_top_buying_club);
        this.contentLayoutNotProducts = ItemDiaryBasicBinding.bind(rootView.findViewById(R.id.content_layout_not_products));
        // LayoutEmptyStateBinding.bind casts the found view to MaterialCardView, so the view with
        // id cons_layout_empty_item must be such a card or binding fails with a
        // ClassCastException.
        this.consLayoutEmptyItem = LayoutEmptyStateBinding.bind(rootView.findViewById(R.id.cons_layout_empty_item));
        this.btnShopDiaryGoToShop = ItemButtonWithIconBinding.bind(rootView.findViewById(R.id.btn_shop_diary_go_to_shop));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShopDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout params; the
        // view is added to parent afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.shop_diary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ShopDiaryBinding bind(View rootView) {
        return new ShopDiaryBinding((LinearLayout) rootView);
    }
}
