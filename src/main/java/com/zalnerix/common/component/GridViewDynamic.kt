/*
 * A GridView that, when its height is WRAP_CONTENT, measures with an AT_MOST bound large enough
 * for every row, so it grows to its full content height instead of scrolling inside itself.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class GridViewDynamic(context: Context, attrs: AttributeSet) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureHeight = if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // Shifting right by 2 keeps the size inside the 30 bits a MeasureSpec leaves beside
            // its 2-bit mode.
            val calculatedHeight = Int.MAX_VALUE shr 2
            MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, measureHeight)
    }
}
