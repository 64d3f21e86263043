package network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets members API methods return Deferred<T> or Deferred<Response<T>>. [kind] 0 is that coroutine
 * adapter, the only kind the app builds.
 */
class CallAdapterFactory(private val kind: Int) : CallAdapter.Factory() {
    private val coroutines = CoroutineCallAdapterFactory()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        if (kind == 0) coroutines.get(returnType, annotations, retrofit) else null
}
