package helpers

import android.view.View
import androidx.navigation.Navigation
import navigation.NavController2

object NavControllerHelper {
    fun findNavController(view: View): NavController2 = Navigation.findNavController(view)
}
