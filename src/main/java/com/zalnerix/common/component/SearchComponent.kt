/*
 * A FrameLayout wrapping a Material text field used for search, with a hint and a legend taken
 * from XML attributes. The init block inflates the layout, looks up its three required views and
 * builds the binding by hand, failing with a NullPointerException that names any missing resource.
 * The other methods read or change the field, hint and legend through that binding, and
 * setActionSearch makes the keyboard action a search routed to the caller's listener.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.maisqueauga.R
import viewbinding.ItemSearchGenericBinding
import androidx.viewbinding.ViewBindings

class SearchComponent(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val binding: ItemSearchGenericBinding

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(attr, R.styleable.SearchComponentAttr)
        // Inflated against this parent without attaching so layout_ attributes resolve, then
        // attached by addView below.
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_generic, this, false)
        val etSearchGeneric = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_search_generic)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.et_search_generic)
            )
        val etSearchGenericLayout =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.et_search_generic_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.et_search_generic_layout)
                )
        val tvSearchGenericLegend =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_search_generic_legend)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_search_generic_legend)
                )
        // Arguments are positional, so their order must match the binding's constructor; the cast
        // throws ClassCastException if the root is not a ConstraintLayout.
        binding = ItemSearchGenericBinding(
            view as ConstraintLayout,
            etSearchGeneric,
            etSearchGenericLayout,
            tvSearchGenericLegend
        )
        // Either attribute may be absent, giving a null hint or an empty legend.
        binding.etSearchGenericLayout.hint = attributes.getString(R.styleable.SearchComponentAttr_searchHint)
        binding.tvSearchGenericLegend.text = attributes.getString(R.styleable.SearchComponentAttr_legend)
        this.addView(binding.root)
        attributes.recycle()
    }

    fun getText(): String {
        return binding.etSearchGeneric.text.toString()
    }

    fun setActionSearch(onEditorActionListener: TextView.OnEditorActionListener) {
        // Set before the listener so the keyboard shows a search key; the listener then receives
        // EditorInfo.IME_ACTION_SEARCH as its action ID.
        binding.etSearchGeneric.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.etSearchGeneric.setOnEditorActionListener(onEditorActionListener)
    }

    fun setHint(hint: String) {
        binding.etSearchGenericLayout.hint = hint
    }

    fun setLegend(legend: String) {
        binding.tvSearchGenericLegend.text = legend
    }

    /**
     * Places the cursor at this index; a value outside 0 to the current text length throws
     * IndexOutOfBoundsException. Example: after setText("abc"), setSelection(3) puts the cursor at
     * the end.
     */
    fun setSelection(length: Int) {
        binding.etSearchGeneric.setSelection(length)
    }

    /**
     * Null clears the field.
     */
    fun setText(text: String?) {
        binding.etSearchGeneric.setText(text)
    }

}
