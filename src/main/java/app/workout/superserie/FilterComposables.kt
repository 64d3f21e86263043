/*
 * Two composable lambdas for lazy list items, each drawing a section title from a string resource
 * with 16dp start, 24dp top and 8dp bottom padding, then a divider inset 16dp on both sides.
 */
package app.workout.superserie

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import components.HorizontalDivider
import theme.sectionTitleTextStyle

internal object FilterComposables {
    /**
     * Kept as a value so it can be handed directly to a lazy list item; it reads no state.
     */
    val workoutsTypeHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_workouts_type),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                bottom = 8.dp
            ),
            style = sectionTitleTextStyle()
        )
        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
    }

    /**
     * Same layout as the other header; only the title resource differs.
     */
    val fitnessGoalHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.txt_fitness_goal),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                bottom = 8.dp
            ),
            style = sectionTitleTextStyle()
        )
        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
    }
}
