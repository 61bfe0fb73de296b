/*
 * Runs once when the process starts: stores the application as a shared context, then sets up
 * routing, crash reporting and logging for every subclass.
 */
package a.yumi.lib.base

import a.yumi.lib.base.util.log.LogUtil
import android.app.Application
import android.content.Context
import android.support.annotation.Keep
import android.support.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates

/**
 * Application基类
 *
 */

@Keep
open class BaseApplication : MultiDexApplication() {

    companion object {
        @JvmStatic
        var context: Application by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before setup, since ARouter.init reads it; reading it any earlier throws.
        context = this
        initBaseApplication()
    }

    private fun initBaseApplication() {
        // Debug switches must come before init to take effect.
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.printStackTrace()
        ARouter.init(BaseApplication.context)

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true)

        LogUtil.initLogUtil(true, "Yumi")
    }

}
