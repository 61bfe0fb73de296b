/*
 * Stand-in for Aspsine's SwipeToLoadLayout (no registry here serves it): the listener and the
 * trigger interfaces that a header hears while it is pulled and refreshing.
 */
package com.aspsine.swipetoloadlayout

fun interface OnRefreshListener {
    fun onRefresh()
}

interface SwipeTrigger {
    fun onPrepare()

    fun onMove(y: Int, isComplete: Boolean, automatic: Boolean)

    fun onRelease()

    fun onComplete()

    fun onReset()
}

interface SwipeRefreshTrigger {
    fun onRefresh()
}
