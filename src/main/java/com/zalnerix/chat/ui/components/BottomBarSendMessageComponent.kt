package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.proyecto.maisqueauga.R
import app.ui.listeners.ClickDispatcher

/**
 * The conversation's bar to write and send a message: a send takes the typed text as [message],
 * empties the field, then tells the [listener].
 */
class BottomBarSendMessageComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    interface Listener {
        fun onSendClick()
    }

    @JvmField
    var listener: Listener? = null
    var message = ""
        private set
    private val input = EditText(context).apply { id = R.id.et_message }

    init {
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            id = R.id.btn_send_message
            setText(R.string.btn_send_message)
            setOnClickListener(ClickDispatcher(1, this@BottomBarSendMessageComponent))
        })
    }

    fun resetInput() {
        message = input.text.toString().trim()
        input.setText("")
    }
}
