/*
 * Holds the views of one item_table_test row, looked up once when the binding is built. The
 * private constructor leaves inflate as the only way to build it; inflate inflates the layout into
 * parent, attaches it only when attach is true, and wraps the result.
 */
package tablebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of item_table_test: the header with title and arrow, and the content it opens. */
class TableTestItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each !! throws at construction if the inflated layout lacks the id.
     */
    @JvmField val lyTableTestHeader: View = rootView.findViewById(R.id.ly_table_test_header)!!
    @JvmField val tvTableTestTitle: TextView = rootView.findViewById(R.id.tv_table_test_title)!!
    @JvmField val ivTableTestInfoArrow: ImageView = rootView.findViewById(R.id.iv_table_test_info_arrow)!!
    @JvmField val layoutContentTable: TextView = rootView.findViewById(R.id.layout_content_table)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TableTestItemBinding(inflater.inflate(R.layout.item_table_test, parent, attach))
    }
}
