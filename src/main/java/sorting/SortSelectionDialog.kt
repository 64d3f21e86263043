/*
 * A dialog that sets the shop's product order and asks for a reload. sortBy writes the order into
 * the shared selection before calling onReloadRequested, so the listener reloads with the new
 * order, and then it closes the dialog.
 */
package sorting

import adapters.ShopCategoriesListener
import adapters.ShopCategorySelection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R
import model.ShopProductOrder
import app.ui.support.ClickDispatcher

/** Lets the member sort the shop's products; the choice reloads the list. */
class SortSelectionDialog(
    private val selection: ShopCategorySelection,
    private val listener: ShopCategoriesListener
) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_sort_selection, container, false).apply {
            // The price-ascending button's clicks go to ClickDispatcher, which is handed this
            // dialog.
            findViewById<View>(R.id.btn_sort_price_ascending)!!.setOnClickListener(ClickDispatcher(21, this@SortSelectionDialog))
        }

    fun sortBy(order: ShopProductOrder) {
        selection.sortSelected = order
        listener.onReloadRequested()
        dismiss()
    }
}
