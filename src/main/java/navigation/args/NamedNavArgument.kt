/*
 * Pairs a navigation argument's name with the NavType it carries.
 */
package navigation.args

import androidx.navigation.NavType

class NamedNavArgument(val name: String, val type: NavType<*>)
