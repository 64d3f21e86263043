/*
 * Creates ValidateAccessApi from the scope's Retrofit, which turns each annotated interface method
 * into an HTTP request at runtime.
 */
package api

import access.ValidateAccessApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ValidateAccessApiProvider : Function2<Scope, ParametersHolder, ValidateAccessApi> {
    companion object {
        val instance = ValidateAccessApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): ValidateAccessApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(ValidateAccessApi::class.java)
    }
}
