/*
 * Refresh header for SwipeToLoadLayout that inflates ym_layout_load_header and drives its Lottie
 * animation from the swipe callbacks. The animation starts as soon as the view is built. It stops
 * on onComplete and starts again on onPrepare, and the other callbacks do nothing.
 */
package a.yumi.lib.base.widget.swipetoload

import a.yumi.lib.base.R
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger

class YMRefreshHeaderView : ConstraintLayout, SwipeTrigger, SwipeRefreshTrigger {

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

    private fun init() {
        View.inflate(context, R.layout.ym_layout_load_header, this)
        // Plays right after inflation, so the animation runs even before the first pull.
        findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()
    }

    override fun onReset() {

    }

    /**
     * Stops the animation when a refresh finishes; onPrepare restarts it before the next pull.
     */
    override fun onComplete() {
        findViewById<LottieAnimationView>(R.id.lottie_animation).cancelAnimation()
    }

    override fun onRelease() {

    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {

    }

    override fun onPrepare() {
        findViewById<LottieAnimationView>(R.id.lottie_animation).playAnimation()
    }

    override fun onRefresh() {

    }

}
