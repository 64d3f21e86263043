package ui.settings

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.proyecto.maisqueauga.R

/** What ConfigTopBar shows and calls: back, title, the primary action and the QR action. */
data class TopBarConfig(
    val backgroundColor: Color? = null,
    val title: String? = null,
    val onBackClick: () -> Unit = EmptyLambda,
    val onPrimaryActionClick: () -> Unit = EmptyLambda,
    val isPrimaryActionEnabled: Boolean = true,
    val onQrClick: () -> Unit = EmptyLambda,
    val isQrEnabled: Boolean = false
)

/** The bar's back click. */
class ConfigBackAction(private val config: TopBarConfig) : () -> Unit {
    override fun invoke() = config.onBackClick()
}

@Composable
fun ConfigBackIcon(config: TopBarConfig) {
    Icon(painterResource(R.drawable.ic_arrow_left_back), null, tint = colorResource(R.color.gray_tint_icon))
}

/** The primary action's icon, in the bar's content colour. */
@Composable
fun ConfigPrimaryActionIcon(config: TopBarConfig, contentColor: Long) {
    Icon(Icons.Filled.Check, null, tint = Color(contentColor.toULong()))
}
