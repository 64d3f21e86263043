// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding, which the registry does not
// serve: hosts a view binding's root in Compose through AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/** Inflates the binding once (with the host's inflater, so fragments in it join the activity) and runs [update] on it. */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    var binding: T? = null
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false).also { binding = it }.root
        },
        modifier = modifier,
        update = { view -> @Suppress("UNCHECKED_CAST") (binding ?: view.tag as T).also { view.tag = it }.update() }
    )
}
