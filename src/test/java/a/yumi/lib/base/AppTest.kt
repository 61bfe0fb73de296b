/*
 * Checks the library's start-up under Robolectric: the shared application context, ARouter's route
 * table and debug mode, the crash reporter's app id, and logging under the "Yumi" tag. Other tests
 * navigate to SimpleFragmentActivity and follow its "router" extra. That extra goes through the
 * interceptors in priority order, into a routed fragment that is shown and loaded once, or, for an
 * unknown or absent path, to a container left empty. The last test checks FileUtil's app folders
 * and its timestamped file names.
 */
package a.yumi.lib.base

import a.yumi.lib.base.ui.simple.SimpleFragmentActivity
import a.yumi.lib.base.util.FileUtil
import a.yumi.lib.base.util.log.LogUtil
import android.content.Intent
import android.view.ViewGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * ShadowLog keeps what android.util.Log wrote; only messages under the "Yumi" tag are read
     * here.
     */
    private fun yumiLogs() = ShadowLog.getLogsForTag("Yumi").map { it.msg }

    @Test
    fun startUpSetsContextRouterCrashReportAndLog() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context)
        val postcard = ARouter.getInstance().build("/Simple/Fragment")
        // completion fills the postcard from the route table without navigating, so destination
        // shows the class the path maps to.
        LogisticsCenter.completion(postcard)
        assertEquals(SimpleFragmentActivity::class.java, postcard.destination)
        assertTrue(ARouter.debuggable())
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        LogUtil.logi("on")
        // Comparing to a one-item list also requires that nothing else was logged under the tag
        // during this test.
        assertEquals(listOf("on"), yumiLogs())
    }

    @Test
    fun navigationPassesTheInterceptorsByPriorityThenReachesItsTarget() {
        ARouter.getInstance().build("/Simple/Fragment").withString("router", "/a/b").navigation(BaseApplication.context)
        // The start happens on other threads, so the intent is polled for; a null result fails the
        // comparison.
        assertEquals(SimpleFragmentActivity::class.java.name, awaitStartedActivity()?.component?.className)
        // ARouter runs the lowest priority value first
        assertEquals(listOf("TestInterceptor process 6 Bundle[{router=/a/b}]", "TestInterceptor process 7 Bundle[{router=/a/b}]",
                "TestInterceptor {\"router\":\"\\/a\\/b\"}"), yumiLogs().filter { it.startsWith("TestInterceptor") })
    }

    @Test
    fun routedFragmentIsInjectedAndShown() {
        ARouter.getInstance().build("/Simple/Fragment").withString("router", "/test/fragment").navigation(BaseApplication.context)
        val activity = Robolectric.buildActivity(SimpleFragmentActivity::class.java, awaitStartedActivity()).setup().get()
        assertEquals("/test/fragment", activity.router)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment) as RoutedFragment
        assertTrue(fragment.isVisible)
        // loaded counts initData calls, so 1 means the fragment loaded exactly once when shown.
        assertEquals(1, fragment.loaded)
    }

    @Test
    fun unknownOrMissingRouteLeavesTheContainerEmpty() {
        // Two cases: a path with no route, and no "router" value at all.
        for (route in listOf("/test/none", null)) {
            val intent = Intent(BaseApplication.context, SimpleFragmentActivity::class.java).putExtra("router", route)
            val activity = Robolectric.buildActivity(SimpleFragmentActivity::class.java, intent).setup().get()
            // Both checks are needed: no view was added to the container, and no fragment was
            // registered for it.
            assertEquals(0, activity.findViewById<ViewGroup>(R.id.fragment).childCount)
            assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment))
        }
    }

    @Test
    fun appFoldersAreMadeWhenAskedAndNamesAreTimestamped() {
        // Asking for the image and cache paths is what creates those folders, so isDirectory holds
        // right after each call.
        assertTrue(FileUtil.getAppPath().endsWith("/Yumi/YumiBase/"))
        assertTrue(File(FileUtil.getImagePath()).isDirectory)
        assertTrue(File(FileUtil.getCachePath()).isDirectory)
        assertTrue(FileUtil.getImgDefaultName().matches(Regex("img_\\d+\\.jpg")))
        assertTrue(FileUtil.getImgScreenShotName().matches(Regex("screenshot_\\d+\\.jpg")))
    }
}
