/*
 * Draws a line chart from the values of the LineChartData given to setLineData, which also builds
 * the view's spoken description from labels and values and asks for a redraw.
 */
package com.zalnerix.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import chartdata.LineChartData

/** A simple line chart: the points of its [LineChartData] joined left to right, scaled to the view. */
class LineChartExt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var lineData: LineChartData? = null
        private set

    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 121, 107)
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    fun setLineData(data: LineChartData) {
        lineData = data
        // zip stops at the shorter list, so 3 labels with 5 values describe only the first 3
        // pairs.
        contentDescription = data.labels.zip(data.values).joinToString { (label, value) -> "$label: $value" }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = lineData?.values.orEmpty()
        // Fewer than two values make no segment, and a view not yet laid out has no space to scale
        // to.
        if (values.size < 2 || width == 0 || height == 0) return
        val min = values.min()
        // A flat series has range 0; using 1 keeps the division finite and puts every point on the
        // bottom edge.
        val range = (values.max() - min).takeIf { it > 0f } ?: 1f
        // With 5 values on a 400 px wide view, points fall every 100 px; y is flipped, so the
        // minimum draws at the bottom and the maximum at the top.
        val stepX = width.toFloat() / (values.size - 1)
        for (i in 1 until values.size) {
            canvas.drawLine(
                (i - 1) * stepX, height - (values[i - 1] - min) / range * height,
                i * stepX, height - (values[i] - min) / range * height, line
            )
        }
    }
}
