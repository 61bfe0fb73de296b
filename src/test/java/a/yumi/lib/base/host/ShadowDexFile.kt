/*
 * Fills a gap of the Android host on these machines, not a test: Robolectric has no dex, so
 * ARouter's scan of the app's dex for its generated classes (package
 * com.alibaba.android.arouter.routes) would find none and every route would stay unknown. This
 * shadow of dalvik.system.DexFile lists those classes from the class path instead.
 * robolectric.properties registers it for every run.
 */
package a.yumi.lib.base.host

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration

@Implements(value = DexFile::class, isInAndroidSdk = false)
class ShadowDexFile {

    @Implementation
    protected fun __constructor__(fileName: String) {
    }

    @Implementation
    protected fun entries(): Enumeration<String> {
        val routes = "com/alibaba/android/arouter/routes"
        val names = javaClass.classLoader.getResources(routes).toList().flatMap { url ->
            if (url.protocol == "file") {
                File(url.toURI()).list().orEmpty().map { "$routes/$it" }
            } else {
                (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
            }
        }.filter { it.startsWith("$routes/") && it.endsWith(".class") }
                .map { it.removeSuffix(".class").replace('/', '.') }
        return Collections.enumeration(names)
    }

    @Implementation
    protected fun close() {
    }
}
