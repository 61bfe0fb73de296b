/*
 * Sets up every subclass activity in a fixed order in onCreate: window and orientation settings
 * with ARouter injection, then the subclass layout, then status bar styling, then subclass view
 * binding and data loading. Clicks go through a throttled RxView stream tied to the activity
 * lifecycle, so repeated taps reach onSingleClick once per window.
 */
package a.yumi.lib.base.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * description : 基类Activity
 */

abstract class BaseActivity : RxAppCompatActivity() {
    protected val TAG: String = javaClass.simpleName
    /**
     * Throttle window in milliseconds; with 500, taps at 0, 200 and 600 ms deliver only the first
     * and the third.
     */
    protected open var defaultWindowDuration: Long = 500

    @LayoutRes
    protected abstract fun getLayout(): Int
    protected abstract fun bindView(savedInstanceState: Bundle?)
    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // The layout must be set before initStatus, which reads the first child of the content
        // view and finds none before that.
        setContentView(getLayout())
        initStatus()
        bindView(savedInstanceState)
        initData()
    }

    private fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // ARouter fills the injected fields here, before bindView and initData read them.
        ARouter.getInstance().inject(this)
    }

    private fun bindClickEventOb(v: View): Observable<Any> {
        return RxView.clicks(v)
                .throttleFirst(defaultWindowDuration, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
    }

    protected fun bindClickEvent(v: View) {
        // bindToLifecycle ends the subscription with the activity, so onSingleClick is not called
        // after it is gone.
        bindClickEventOb(v).subscribe { onSingleClick(v) }
    }

    protected open fun onSingleClick(v: View) {

    }

    protected open fun initStatus() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        val rootView = findViewById<View>(android.R.id.content)
        if (rootView is ViewGroup) {
            if (rootView.getChildCount() > 0) {
                rootView.getChildAt(0).setFitsSystemWindows(true)
            }
        }
    }

}
