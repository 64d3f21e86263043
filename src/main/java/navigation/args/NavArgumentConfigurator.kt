/*
 * Serves as a navArgument builder block and copies the wrapped argument's type onto the builder.
 */
package navigation.args

import androidx.navigation.NavArgumentBuilder

class NavArgumentConfigurator(private val navArg: NamedNavArgument) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = navArg.type
    }
}
