/*
 * Builds SignUpApi on demand from the Retrofit available in the given Koin scope, resolved each
 * time invoke runs.
 */
package api

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import signup.SignUpApi

class SignUpApiProvider : Function2<Scope, ParametersHolder, SignUpApi> {
    companion object {
        val instance = SignUpApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): SignUpApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(SignUpApi::class.java)
    }
}
