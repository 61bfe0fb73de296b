/*
 * Footer view for SwipeToLoadLayout that inflates ym_layout_load_footer into itself and centres
 * its content. Every swipe and refresh callback is empty, so the footer looks the same whatever
 * the drag or refresh state.
 */
package a.yumi.lib.base.widget.swipetoload

import a.yumi.lib.base.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger

class YMRefreshFooterView : LinearLayout, SwipeTrigger, SwipeRefreshTrigger {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Each constructor calls this, so the layout is inflated once however the view is created.
     */
    private fun init() {
        View.inflate(context, R.layout.ym_layout_load_footer, this)
        gravity = Gravity.CENTER
    }

    override fun onReset() {

    }

    override fun onComplete() {

    }

    override fun onRelease() {

    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {

    }

    override fun onPrepare() {

    }

    override fun onRefresh() {

    }

}
