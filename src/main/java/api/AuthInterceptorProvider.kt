/*
 * Builds an AuthInterceptor for Koin from a CentersDatabaseManager and a MemberProvider resolved
 * out of the requesting scope, so both must be registered there before the interceptor is first
 * requested.
 */
package api

import data.CentersDatabaseManager
import data.MemberProvider
import network.AuthInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthInterceptorProvider : Function2<Scope, ParametersHolder, AuthInterceptor> {
    companion object {
        /**
         * One instance can be shared because invoke keeps nothing between calls.
         */
        val instance = AuthInterceptorProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): AuthInterceptor {
        val centersDatabaseManager =
            scope.get<CentersDatabaseManager>()
        val memberProvider = scope.get<MemberProvider>()
        return AuthInterceptor(centersDatabaseManager, memberProvider)
    }
}
