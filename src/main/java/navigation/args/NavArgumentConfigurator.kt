package navigation.args

import e4.k_2

/**
 * Copies the argument's type into the builder; NavRoute applies one per argument.
 */
class NavArgumentConfigurator(private val navArg: NamedNavArgument) : (k_2) -> Unit {
    override fun invoke(builder: k_2) {
        builder.a.a = navArg.type
    }
}
