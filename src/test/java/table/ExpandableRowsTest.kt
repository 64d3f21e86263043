/*
 * Drives three view holders directly, with no list around them. The table row and the booking row
 * are expected to open on the first click. After the second click they are expected to close, but
 * only once endAnimation has run their closing animation to its end. The plain row is expected to
 * call its RowData listener once per click.
 */
package table

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import bookingdetail.BookingDetailViewHolder
import com.proyecto.maisqueauga.R
import listdata.RowData
import listholders.RowViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import tablebinding.TableTestItemBinding

/** The expandable rows open on a tap and close once their closing animation ends. */
@RunWith(RobolectricTestRunner::class)
class ExpandableRowsTest {
    /**
     * All the tests share one inflater, built from Robolectric's application context.
     */
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = stopKoin()

    /** Runs the view's animation to its end, as drawing frames would. */
    private fun View.endAnimation() = animation.run {
        // The first call starts the animation at time 0. The view must already have an animation,
        // which is why this runs only after the closing click.
        getTransformation(0, Transformation())
        // A time one past the duration lies beyond the animation's end, so the animation finishes
        // and its end listener runs. That listener is what the test expects to hide the content.
        getTransformation(duration + 1, Transformation())
    }

    @Test
    fun tableRowOpensAndCloses() {
        // The binding is inflated without a parent and is not attached, so the holder is tested on
        // its own.
        val holder = TableTestViewHolder(TableTestItemBinding.inflate(inflater, null, false))
        holder.bind("Body fat", "18 %")
        val content = holder.itemBinding.layoutContentTable
        // In the table row the header takes the click. The first click is expected to show the
        // content at once.
        holder.itemBinding.lyTableTestHeader.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        // The second click only starts the closing animation. The content is expected to stay
        // until that animation ends.
        holder.itemBinding.lyTableTestHeader.performClick()
        content.endAnimation()
        assertEquals(View.GONE, content.visibility)
    }

    @Test
    fun bookingRowOpensAndCloses() {
        // The FrameLayout parent lets the item's layout parameters resolve, while false keeps the
        // item unattached.
        val holder = BookingDetailViewHolder(inflater.inflate(R.layout.item_booking_detail, FrameLayout(inflater.context), false))
        val content = holder.itemView.findViewById<View>(R.id.ly_booking_detail_content)!!
        // Here the whole item view takes the click, unlike the table row, where only the header
        // does.
        holder.itemView.performClick()
        assertEquals(View.VISIBLE, content.visibility)
        holder.itemView.performClick()
        content.endAnimation()
        assertEquals(View.GONE, content.visibility)
    }

    @Test
    fun rowTellsItsListener() {
        var clicked = 0
        val holder = RowViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, null))
        // The listener counts its calls, so the assertion below detects a missing call and a
        // doubled one alike.
        holder.bind(RowData("Settings") { clicked++ })
        holder.itemView.performClick()
        assertEquals(1, clicked)
    }
}
