package core

import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object ListenerModules {
    val listenerModule = module { }
}
