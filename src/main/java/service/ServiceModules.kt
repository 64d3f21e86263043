package service

import org.koin.dsl.module

/** Koin definitions started by App: the centre's services. */
object ServiceModules {
    val serviceModule = module {
        single { ServicesRepository(get()) }
    }
}
