package viewbinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of item_search_generic, built by SearchComponent from the views it finds. */
class ItemSearchGenericBinding(
    private val rootView: ConstraintLayout,
    val etSearchGeneric: TextInputEditText,
    val etSearchGenericLayout: TextInputLayout,
    val tvSearchGenericLegend: AppCompatTextView
) : ViewBinding {
    override fun getRoot() = rootView
}
