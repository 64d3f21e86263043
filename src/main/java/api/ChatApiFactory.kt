/*
 * Creates a ChatApi proxy from the Retrofit resolved in the Koin scope; parameters are unused.
 */
package api

import chat.ChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ChatApiFactory : Function2<Scope, ParametersHolder, ChatApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChatApi {
        return scope.get<Retrofit>().create(ChatApi::class.java)
    }
}
