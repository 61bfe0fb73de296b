/*
 * ViewPager that catches IllegalArgumentException from touch interception and reports no
 * interception instead, so a failing gesture leaves the event to the child views rather than
 * crashing.
 */
package a.yumi.lib.base.ui.preview

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 忽略拦截触摸事件时抛出的IllegalArgumentException
 */
class ImagePreviewViewPager : ViewPager {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        }

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
