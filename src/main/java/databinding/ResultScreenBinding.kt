/*
 * Holds views that the caller has already found rather than inflating anything, so every view
 * comes in through the constructor and getRoot hands back the CoordinatorLayout given first.
 */
package databinding

import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_result_screen, built by ResultScreenFragment from the views it finds. */
class ResultScreenBinding(
    private val rootView: CoordinatorLayout,
    val btnResultScreenDefault: Button,
    val frameContent: FrameLayout,
    val headerDoubleText: HeaderDoubleText,
    val toolbarComponent: ToolbarComponent
) : ViewBinding {
    override fun getRoot() = rootView
}
