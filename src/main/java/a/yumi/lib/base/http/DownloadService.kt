/*
 * Declares a Retrofit GET call that fetches any absolute URL as a raw response body.
 */
package a.yumi.lib.base.http

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * description : 下载请求
 */
interface DownloadService {

    /**
     * Streaming lets the body be read as it arrives instead of being buffered whole.
     */
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>

}
