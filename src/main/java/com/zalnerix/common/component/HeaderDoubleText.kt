/*
 * A FrameLayout showing a title and a subtitle read from XML attributes, with an edit icon tinted
 * gray. The headerTextStyle attribute chooses gray text when it is 0 or absent and white text for
 * any other value. The inner binding is exposed so callers can reach its views, and setSubtitle
 * replaces the subtitle later.
 */
package com.zalnerix.common.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R
import viewbinding.ItemHeaderDoubleTextBinding

class HeaderDoubleText(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private val binding: ItemHeaderDoubleTextBinding

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.HeaderDoubleText)
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied;
        // addView below gives it this FrameLayout's default layout params.
        binding = ItemHeaderDoubleTextBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_header_double_text, null, false)
        )
        // Each string is set only when present; otherwise the text from the layout stays.
        attributes.getString(R.styleable.HeaderDoubleText_headerTextSecondary)?.let { binding.tvSubtitle.text = it }
        attributes.getString(R.styleable.HeaderDoubleText_headerText)?.let { binding.tvTitle.text = it }
        // The style attribute is read, but the icon tint is gray either way
        attributes.getInteger(R.styleable.HeaderDoubleText_headerTextStyle, 0)
        binding.imgEditTopic.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray))
        // Example: headerTextStyle=1 makes both subtitle and title white, while 0 or an absent
        // attribute gives text_gray_2 and text_gray_1.
        binding.tvSubtitle.setTextColor(
            ColorStateList.valueOf(
                if (attributes.getInteger(R.styleable.HeaderDoubleText_headerTextStyle, 0) == 0)
                    ContextCompat.getColor(context, R.color.text_gray_2)
                else ContextCompat.getColor(context, R.color.white)
            )
        )
        binding.tvTitle.setTextColor(
            ColorStateList.valueOf(
                if (attributes.getInteger(R.styleable.HeaderDoubleText_headerTextStyle, 0) == 0)
                    ContextCompat.getColor(context, R.color.text_gray_1)
                else ContextCompat.getColor(context, R.color.white)
            )
        )
        this.addView(binding.root)
        attributes.recycle()


    }

    /**
     * Gives callers direct access to the inflated views.
     */
    val headerDoubleTextBinding get() = binding
    fun setSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

}
