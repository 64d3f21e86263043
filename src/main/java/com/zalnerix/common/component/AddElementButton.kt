/*
 * A FrameLayout that inflates an add-element layout, tints its floating action button and fills
 * its label from XML attributes. The color starts as the corporate color and can be changed later
 * through customColor, whose setter re-tints the same button; setText replaces the label after
 * construction.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.maisqueauga.R
import androidx.viewbinding.ViewBindings

class AddElementButton(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    /**
     * Only assignments made after construction run this setter; the initial value is applied to
     * the button by the init block instead.
     */
    var customColor: Int = ContextCompat.getColor(context, R.color.corporate_color)
        set(value) {
            field = value
            findViewById<FloatingActionButton>(R.id.btn_add_new_element)?.backgroundTintList = ColorStateList.valueOf(value)
            requestLayout()
        }

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(attr, R.styleable.AddElementButtonComponentAttr)
        // Passing this as parent with attachToRoot false lets the root's layout_ attributes
        // resolve against FrameLayout, while the addView below does the attaching.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.content_add_new_element, this, false)
        val btnAddNewElement = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.btn_add_new_element)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_add_new_element)
            )
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        val tvAddNewElement = ViewBindings.findChildViewById<TextView>(view, R.id.tv_add_new_element)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_add_new_element)
            )
        btnAddNewElement
            .backgroundTintList = ColorStateList.valueOf(customColor)
        // Null when the label attribute is absent, which leaves the TextView empty.
        tvAddNewElement.text = attributes.getString(R.styleable.AddElementButtonComponentAttr_label)
        this.addView(root)
        // Recycled last; the TypedArray must not be read after this.
        attributes.recycle()
    }

    fun setText(legend: String?) {
        // Throws NullPointerException if the layout has no view with this ID.
        findViewById<TextView>(R.id.tv_add_new_element)!!.text = legend
    }

    interface OnAddElementClickListener {
        fun onAddClicked()
    }

}
