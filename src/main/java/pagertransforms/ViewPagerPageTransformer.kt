package pagertransforms

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment

/**
 * Page transformer of a form's pager. Kind 24 (the induction form) gives the form's pager the height
 * of the page in place, once that page is laid out.
 */
class ViewPagerPageTransformer(private val kind: Int, private val target: Any) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position != 0f) return
        val pager = (target as InductionFormFragment).binding.pager
        page.post {
            page.measure(
                View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (pager.layoutParams.height != page.measuredHeight) {
                pager.layoutParams = pager.layoutParams.also { it.height = page.measuredHeight }
            }
        }
    }
}
