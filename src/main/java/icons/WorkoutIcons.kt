/*
 * Maps each icon role of the workout screens to a Material Icons vector. Only the alternate lock
 * uses the outlined style; the other three use the filled one.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.ui.graphics.vector.ImageVector

fun disabledIcon(): ImageVector = Icons.Filled.Block

fun lockIcon(): ImageVector = Icons.Filled.Lock

fun alternateLockIcon(): ImageVector = Icons.Outlined.Lock

fun menuIcon(): ImageVector = Icons.Filled.MoreVert
