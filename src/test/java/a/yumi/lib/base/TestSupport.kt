package a.yumi.lib.base

import a.yumi.lib.base.frame.mvvm.BaseMVVMActivity
import a.yumi.lib.base.ui.BaseFragment
import a.yumi.lib.base.widget.swipetoload.BaseListData
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main looper holds, layout frames included. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** Idles the main looper until condition holds, for ARouter and Lottie work on their own threads. */
fun await(condition: () -> Boolean): Boolean {
    repeat(200) {
        idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

fun awaitStartedActivity(): Intent? {
    var intent: Intent? = null
    await { shadowOf(BaseApplication.context).nextStartedActivity.also { intent = it } != null }
    return intent
}

/** A tap on a child, sent to its parent as a touch screen sends it. */
fun tap(parent: ViewGroup, child: View) {
    val x = child.x + child.width / 2f
    val y = child.y + child.height / 2f
    val time = SystemClock.uptimeMillis()
    parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
}

/** An app's screen on the activity base: it records its set-up steps and its taps. */
class HostActivity : BaseMVVMActivity() {
    val steps = ArrayList<String>()
    var taps = 0
    override var defaultWindowDuration = 200L

    override fun getLayout(): Int {
        steps += "layout"
        return R.layout.ym_simple_fragment_activity
    }

    override fun bindView(savedInstanceState: Bundle?) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        steps += "bindView, status set: " + content.getChildAt(0).fitsSystemWindows
        bindClickEvent(findViewById(R.id.fragment))
    }

    override fun initData() {
        steps += "initData"
    }

    override fun onSingleClick(v: View) {
        taps++
    }
}

/** A fragment that an app routes to. */
@Route(path = "/test/fragment")
class RoutedFragment : BaseFragment() {
    var bound = 0
    var loaded = 0
    var taps = 0
    override var defaultWindowDuration = 200L

    override fun getLayoutId() = R.layout.ym_simple_adapter_item

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        bound++
        bindClickEvent(view)
    }

    override fun initData() {
        loaded++
    }

    override fun onSingleClick(v: View) {
        taps++
    }
}

class Page(override val listData: List<String>) : BaseListData<String>() {
    override val pageSize = listData.size
    override val nowPage = 0
    override val totalSize = 0
    override val totalPage = 0
}
