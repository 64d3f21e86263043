/*
 * Marks a popUpTo operation inclusive, so the target route itself is popped too.
 */
package app.workout.bank

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
