/*
 * Stand-in for Aspsine's SwipeToLoadLayout (no registry here serves it): the refresh half that
 * this project calls, written from its callers. The header (id swipe_refresh_header) lies above
 * the target (id swipe_target). A refresh starts with setRefreshing(true), or when a pull down on
 * a target that can't scroll up goes past the header's height; the header hears prepare, move,
 * release and refresh, then the listener's onRefresh runs. setRefreshing(false) ends it with
 * onComplete and onReset.
 */
package com.aspsine.swipetoloadlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

open class SwipeToLoadLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    class LayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeStyle = 0
    private var refreshEnabled = true
    private var refreshing = false
    private var listener: OnRefreshListener? = null
    private var dragging = false
    private var downY = 0f
    private var offset = 0

    private val header: View? get() = findViewById(R.id.swipe_refresh_header)
    private val target: View? get() = findViewById(R.id.swipe_target)
    private val trigger: SwipeTrigger? get() = header as? SwipeTrigger
    private val headerHeight: Int get() = header?.measuredHeight ?: 0

    val isRefreshEnabled: Boolean get() = refreshEnabled

    fun setRefreshEnabled(enable: Boolean) {
        refreshEnabled = enable
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /** 0 moves the target down with the header; any other style slides the header over it. */
    fun setSwipeStyle(style: Int) {
        swipeStyle = style
        if (style != 0) header?.bringToFront()
        requestLayout()
    }

    var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            if (value == refreshing) return
            if (value) {
                trigger?.onPrepare()
                trigger?.onMove(headerHeight, false, true)
                startRefresh()
            } else {
                refreshing = false
                trigger?.onComplete()
                requestLayout()
                trigger?.onReset()
            }
        }

    private fun startRefresh() {
        refreshing = true
        trigger?.onRelease()
        requestLayout()
        (header as? SwipeRefreshTrigger)?.onRefresh()
        listener?.onRefresh()
    }

    private fun canPull() = refreshEnabled && !refreshing && target?.canScrollVertically(-1) == false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - downY > touchSlop && canPull()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (dragging || canPull()) {
                if (!dragging) trigger?.onPrepare()
                dragging = true
                offset = maxOf(0, (ev.y - downY).toInt())
                trigger?.onMove(offset, false, false)
                requestLayout()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                val pulled = offset
                dragging = false
                offset = 0
                if (pulled > 0 && pulled >= headerHeight) {
                    startRefresh()
                } else {
                    requestLayout()
                    trigger?.onReset()
                }
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        header?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        target?.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val shown = if (refreshing) headerHeight else offset
        header?.let { it.layout(0, shown - it.measuredHeight, it.measuredWidth, shown) }
        val targetTop = if (swipeStyle == 0) shown else 0
        target?.let { it.layout(0, targetTop, it.measuredWidth, targetTop + it.measuredHeight) }
    }
}
