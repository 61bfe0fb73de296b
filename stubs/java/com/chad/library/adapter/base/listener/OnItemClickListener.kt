/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener (no registry here serves
 * it): an item touch listener that turns a tap on a row into onSimpleItemClick with its position.
 */
package com.chad.library.adapter.base.listener

import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Builds one GestureDetector on the first intercept and feeds it each event without intercepting;
 * a single tap over a positioned row calls onSimpleItemClick.
 */
abstract class OnItemClickListener : RecyclerView.OnItemTouchListener {
    private var gestureDetector: GestureDetector? = null

    abstract fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val detector = gestureDetector ?: GestureDetector(rv.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(tap: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(tap.x, tap.y) ?: return false
                val adapter = rv.adapter as? BaseQuickAdapter<*, *> ?: return false
                val position = rv.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) return false
                onSimpleItemClick(adapter, child, position)
                return true
            }
        }).also { gestureDetector = it }
        detector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
