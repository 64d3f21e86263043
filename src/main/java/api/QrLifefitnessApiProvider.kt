/*
 * Builds QRLifefitnessApi from the scope's Retrofit; Koin looks it up by that interface type,
 * whose capitalisation differs from this provider's name.
 */
package api

import machines.QRLifefitnessApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class QrLifefitnessApiProvider : Function2<Scope, ParametersHolder, QRLifefitnessApi> {
    companion object {
        val instance = QrLifefitnessApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): QRLifefitnessApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(QRLifefitnessApi::class.java)
    }
}
