/*
 * Converts dp to pixels with the application context's display density, rounding by adding 0.5
 * before truncating, and reads string resources.
 */
package a.yumi.lib.base.util

import a.yumi.lib.base.BaseApplication
import android.support.annotation.StringRes

/**
 * 资源工具：sizes and strings from the application's resources.
 */
object ResUtil {

    fun dp2px(dp: Int): Int {
        return dp2px(dp.toFloat())
    }

    fun dp2px(dp: Float): Int {
        return (dp * BaseApplication.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getResString(@StringRes id: Int): String {
        return BaseApplication.context.getString(id)
    }
}
