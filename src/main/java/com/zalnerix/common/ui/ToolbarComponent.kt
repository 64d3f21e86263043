/*
 * Inflates component_toolbar into this FrameLayout and exposes the inflated views through
 * ToolbarBinding, which is how callers reach the back control.
 */
package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.maisqueauga.R

/** The screens' top bar; its back control is reached through [toolbarBinding]. */
class ToolbarComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot true, inflate returns this component itself, so the binding's root and
     * toolbar are the ToolbarComponent.
     */
    val toolbarBinding = ToolbarBinding(LayoutInflater.from(context).inflate(R.layout.component_toolbar, this, true))

    class ToolbarBinding(root: android.view.View) {
        // The !! throws while the toolbar is being built if the layout has no iv_back.
        val backButton: TextView = root.findViewById<TextView>(R.id.iv_back)!!
        val toolbar: android.view.View = root
    }
}
