package bookingdetail

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animations.FadeOutListener
import com.proyecto.maisqueauga.R

/**
 * A booking's row (item_booking_detail); a tap fades its details in with the arrow turning, or out
 * (listeners.ClickDispatcher kind 15, inline here).
 */
class BookingDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        itemView.setOnClickListener {
            val content = itemView.findViewById<LinearLayout>(R.id.ly_booking_detail_content)!!
            val arrow = itemView.findViewById<ImageView>(R.id.iv_booking_detail_arrow)!!
            if (content.visibility == View.VISIBLE) {
                content.startAnimation(AnimationUtils.loadAnimation(content.context, R.anim.anim_fade_out).apply {
                    setAnimationListener(FadeOutListener(content, null))
                })
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_left))
            } else {
                content.startAnimation(AnimationUtils.loadAnimation(content.context, R.anim.anim_fade_in))
                content.visibility = View.VISIBLE
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_right))
            }
        }
    }

    fun bind(name: String, time: String) {
        itemView.findViewById<TextView>(R.id.tv_activity_name)!!.text = name
        itemView.findViewById<TextView>(R.id.tv_time_start)!!.text = time
    }
}
