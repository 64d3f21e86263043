package authentication1fa

import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object Authentication1faModules {
    val viewModelAuthentication1FA = module { }
}
