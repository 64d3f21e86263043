/*
 * Gives the NavController that owns a view, found by walking up the view's hierarchy.
 */
package helpers

import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.NavController

object NavControllerHelper {
    fun findNavController(view: View): NavController = Navigation.findNavController(view)
}
