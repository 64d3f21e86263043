package navigation.args

import e4.f0_2

/**
 * The name doubles as the {name} placeholder key in NavRoute patterns.
 */
class NamedNavArgument(val name: String, val type: f0_2<*>)
