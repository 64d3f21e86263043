/*
 * Builds a route pattern from a base route and its typed arguments, the matching navArgument list,
 * and concrete routes whose values are filled in by argument order.
 */
package navigation.args

import android.net.Uri
import com.google.gson.Gson
import androidx.navigation.navArgument

open class NavRoute(val route: String, arguments: List<NamedNavArgument> = emptyList()) {
    constructor(webPath: String) : this(route = webPath)
    val navArgs = arguments
    private val useNamedArgs = false
    private val argPlaceholders = navArgs.map {
        if (useNamedArgs) "${it.name}={${it.name}}" else "{${it.name}}"
    }

    val pattern =
        if (useNamedArgs) {
            argPlaceholders
                .subList(1, argPlaceholders.size)
                .plus(
                    route +
                            (if (navArgs.isNotEmpty()) "?" else "") +
                            (argPlaceholders.firstOrNull() ?: "")
                )
                .joinToString("&")
        } else {
            // Placeholders come first and the route comes last: route "detail" with argument id
            // gives "{id}/detail", and with no arguments the pattern is just the route.
            argPlaceholders
                .plus(route)
                .joinToString("/")
        }

    val navArguments = navArgs.map {
        navArgument(
            it.name,
            NavArgumentConfigurator(it)
        )
    }

    /**
     * Values must follow navArgs order and there must be at least navArgs.size of them;
     * fillPlaceholders(7) on "{id}/detail" yields "7/detail", while Parcelable types go in as
     * URI-encoded JSON.
     */
    fun <T> fillPlaceholders(vararg us: T): String {
        var str = pattern
        navArgs.forEachIndexed { index, it ->
            str = str.replace(
                "{${it.name}}",
                if (it.type is ParcelableNavType<*>) Uri.encode(Gson().toJson(us[index])) else "${us[index]}",
            )
        }
        return str
    }

}
