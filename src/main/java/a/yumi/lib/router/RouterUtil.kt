package a.yumi.lib.router

import android.support.v4.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由工具
 */
object RouterUtil {

    /**
     * The fragment ARouter builds for the route path; null when there is no path or no fragment
     * at it.
     */
    fun navigationFragment(path: String?): Fragment? {
        if (path.isNullOrEmpty()) {
            return null
        }
        return ARouter.getInstance().build(path).navigation() as? Fragment
    }
}
