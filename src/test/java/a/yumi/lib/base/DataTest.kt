/*
 * Exercises the data layer with real Room and OkHttp objects under Robolectric. The first test
 * writes through the Room DAO: inserting an existing id replaces that row, and an update counts
 * only the rows whose ids exist. The second serves a body from MockWebServer and downloads it by
 * absolute URL through a Retrofit from RetrofitUtil. It then checks that Retrofit's RxJava2 call
 * adapter, its Gson converter and its single body-level logging network interceptor.
 */
package a.yumi.lib.base

import a.yumi.lib.base.dao.room.bean.RoomData
import a.yumi.lib.base.dao.room.database.RoomDatabase1
import a.yumi.lib.base.http.DownloadService
import a.yumi.lib.base.http.RetrofitUtil
import android.arch.persistence.room.Room
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class DataTest {

    @Test
    fun storeReplacesSameIdAndUpdatesOnlyExistingRows() {
        val db = Room.databaseBuilder(BaseApplication.context, RoomDatabase1::class.java, "yumi.db")
                .allowMainThreadQueries().build()
        val dao = db.roomDao()
        dao.insertRoom(RoomData(1, "one"), RoomData(2, "two"))
        dao.insertRoom(RoomData(1, "uno"))
        // Id 2 exists and id 3 does not, so exactly 1 row is updated; the lone absent id 4 below
        // gives 0.
        assertEquals(1, dao.updateRoom(RoomData(2, "dos"), RoomData(3, "absent")))
        assertEquals(0, dao.updateRoom(RoomData(4, "absent")))
        assertEquals(listOf(RoomData(1, "uno"), RoomData(2, "dos")), dao.loadAllRoom().sortedBy { it.id })
        db.close()
    }

    @Test
    fun downloadStreamsTheRawBodyOfAnAbsoluteUrl() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("raw \u0000 bytes"))
            // The base URL ends in a slash as Retrofit requires; the download passes an absolute
            // URL that overrides it, which the recorded path without /api/ confirms.
            val retrofit = RetrofitUtil[server.url("/api/").toString()]
            val call = retrofit.create(DownloadService::class.java).download(server.url("/files/a.bin").toString())
            assertEquals("raw \u0000 bytes", call.execute().body()!!.string())
            assertEquals("/files/a.bin", server.takeRequest().path)
            assertTrue(retrofit.callAdapterFactories().any { it is RxJava2CallAdapterFactory })
            assertTrue(retrofit.converterFactories().any { it is GsonConverterFactory })
            val logging = (retrofit.callFactory() as OkHttpClient).networkInterceptors.single() as HttpLoggingInterceptor
            assertEquals(HttpLoggingInterceptor.Level.BODY, logging.level)
        }
    }
}
