/*
 * Builds a Retrofit for a base URL on an OkHttp client that logs whole bodies, adapting calls to
 * RxJava2 and converting with Gson.
 */
package a.yumi.lib.base.http

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {
    /**
     * Each RetrofitUtil[url] call builds a new client and a new Retrofit, so nothing is cached
     * between calls.
     */
    operator fun get(url: String): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .build()

        // Retrofit's baseUrl throws if the URL's path does not end in a slash.
        return Retrofit.Builder().client(client).baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }
}
