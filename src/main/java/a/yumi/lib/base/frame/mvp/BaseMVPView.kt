/*
 * Contract an MVP screen fulfils: progress display, teardown, and RxLifecycle binding of streams
 * to its lifecycle.
 */
package a.yumi.lib.base.frame.mvp

import com.trello.rxlifecycle2.LifecycleTransformer

/**
 *
 * MVP的View接口基类（Activity 或 Fragment实现）
 *
 */

interface BaseMVPView {
    /**
     * 展示加载进度
     */
    fun showProgress()

    /**
     * 隐藏加载进度
     */
    fun hideProgress()

    fun destroy()

    fun <T> bindToLifecycle(): LifecycleTransformer<T>
}
