package authentication2fa

import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object Authentication2faModules {
    val viewModelAuthentication2FA = module { }
}
