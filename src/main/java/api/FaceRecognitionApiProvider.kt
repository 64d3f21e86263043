/*
 * Returns a Retrofit-generated FaceRecognitionApi, taking Retrofit from the supplied Koin scope
 * rather than building one, so it inherits that Retrofit's configuration.
 */
package api

import facerecognition.FaceRecognitionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class FaceRecognitionApiProvider : Function2<Scope, ParametersHolder, FaceRecognitionApi> {
    companion object {
        val instance = FaceRecognitionApiProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): FaceRecognitionApi {
        val retrofit =
            scope.get<Retrofit>()
        return retrofit.create(FaceRecognitionApi::class.java)
    }
}
