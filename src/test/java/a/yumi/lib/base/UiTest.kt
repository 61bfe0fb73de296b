/*
 * Drives the library's screen bases under Robolectric through small subclasses defined here.
 * HostActivity, set up fresh for each test in the host field, checks the activity base's set-up
 * order, window settings and tap throttling. RoutedFragment checks when a fragment base binds and
 * loads. TestDialog checks dialog placement, showing and dismissing once, flags, margins and
 * animations. MvpActivity and MvpFragment check that one presenter is created and when the
 * progress dialog shows and hides, including across a stop. Results depend on idle() running the
 * main looper and on the 200 defaultWindowDuration the helpers set.
 */
package a.yumi.lib.base

import a.yumi.lib.base.frame.mvp.BaseMVPActivity
import a.yumi.lib.base.frame.mvp.BaseMVPFragment
import a.yumi.lib.base.frame.mvp.BaseMVPPresenter
import a.yumi.lib.base.frame.mvp.BaseMVPView
import a.yumi.lib.base.ui.BaseDialog
import a.yumi.lib.base.ui.YMProgressDialog
import a.yumi.lib.base.util.ResUtil
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class TestDialog : BaseDialog() {
    /**
     * A var so that a test can pick the placement before show; getDialogType reads it at that
     * point.
     */
    var type = DialogType.mid

    override fun getDialogTag() = "test"
    override fun getDialogLayout() = R.layout.ym_simple_adapter_item
    override fun getDialogType() = type
    override fun isCancelableOnTouchOutside() = false
    override fun bindView(view: View, savedInstanceState: Bundle?) {}
    /**
     * Gives the tests a call to reAdjustView, with both margins in dp.
     */
    fun adjust(marginXDp: Int, marginYDp: Int) = reAdjustView(marginXDp, marginYDp)
}

/**
 * The view passed in here is what mView later returns, which the MVP tests compare against the
 * screen itself.
 */
class Presenter<V : BaseMVPView>(view: V) : BaseMVPPresenter<V>(view)

class MvpActivity : BaseMVPActivity<MvpActivity, Presenter<MvpActivity>>() {
    var presenters = 0
    /**
     * The getter reads mPresenter on every access, so two identical reads show that the base keeps
     * a single instance.
     */
    val presenter get() = mPresenter
    /**
     * Counts the calls, so the test can prove the base asked for a presenter only once.
     */
    override fun initPresenter() = Presenter(this).also { presenters++ }
    override fun getLayout() = R.layout.ym_simple_fragment_activity
    override fun bindView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}

class MvpFragment : BaseMVPFragment<MvpFragment, Presenter<MvpFragment>>() {
    val presenter get() = mPresenter
    override fun initPresenter() = Presenter(this)
    override fun getLayoutId() = R.layout.ym_simple_adapter_item
    override fun bindView(view: View, savedInstanceState: Bundle?) {}
    override fun initData() {}
}

@RunWith(RobolectricTestRunner::class)
class UiTest {
    /**
     * JUnit makes a new test instance for each method, so every test starts with its own freshly
     * set-up HostActivity.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun activityBaseSetsUpInOrderAndThrottlesTaps() {
        // getLayout, then bindView, then initData; "true" means the content's first child already
        // fits system windows when bindView runs.
        assertEquals(listOf("layout", "bindView, status set: true", "initData"), host.steps)
        assertEquals(LayoutParams.SOFT_INPUT_ADJUST_PAN or LayoutParams.SOFT_INPUT_STATE_HIDDEN, host.window.attributes.softInputMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.requestedOrientation)
        assertEquals(Color.WHITE, host.window.statusBarColor)
        assertTrue(host.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        val view = host.findViewById<View>(R.id.fragment)
        // Two clicks inside the 200 window count once. After the 300 sleep, a third click falls
        // outside the window and counts, giving 2.
        view.performClick()
        view.performClick()
        assertEquals(1, host.taps)
        Thread.sleep(300)
        view.performClick()
        assertEquals(2, host.taps)
    }

    @Test
    fun fragmentLoadsOnceWhenReadyAndShownAndReusesItsLayout() {
        val fragment = RoutedFragment()
        // Added but hidden, the fragment is bound (1) and not yet loaded (0); loading waits until
        // it is shown.
        host.supportFragmentManager.beginTransaction().add(R.id.fragment, fragment).hide(fragment).commitNow()
        assertEquals(listOf(1, 0), listOf(fragment.bound, fragment.loaded))
        host.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        assertEquals(1, fragment.loaded)
        val root = fragment.view!!
        root.performClick()
        root.performClick()
        assertEquals(1, fragment.taps)
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detach and attach run bindView again (bound 2) on the same root view, but loaded stays
        // 1.
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertSame(root, fragment.view)
        assertEquals(listOf(2, 1), listOf(fragment.bound, fragment.loaded))
        val added = RoutedFragment()
        // A fragment added visible loads at once.
        host.supportFragmentManager.beginTransaction().add(R.id.fragment, added).commitNow()
        assertEquals(1, added.loaded)
    }

    @Test
    fun fragmentWaitsForTheUserVisibleHint() {
        val fragment = RoutedFragment()
        // With the hint false before the add, nothing loads; setting it to true loads
        // synchronously.
        fragment.userVisibleHint = false
        host.supportFragmentManager.beginTransaction().add(R.id.fragment, fragment).commitNow()
        assertEquals(0, fragment.loaded)
        fragment.userVisibleHint = true
        assertEquals(1, fragment.loaded)
    }

    @Test
    fun dialogIsPlacedByItsType() {
        val expected = mapOf(
                BaseDialog.DialogType.mid to listOf(Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT),
                BaseDialog.DialogType.bottom to listOf(Gravity.BOTTOM, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
                BaseDialog.DialogType.top to listOf(Gravity.TOP, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
                BaseDialog.DialogType.full to listOf(Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for ((type, placement) in expected) {
            val dialog = TestDialog().apply { this.type = type }
            // shown a second time, the same dialog is placed again on its new window
            repeat(2) {
                dialog.show(host)
                idle()
                val lp = dialog.dialog.window!!.attributes
                // The type's name serves as the failure message, so a mismatch shows which
                // placement broke.
                assertEquals(type.name, placement, listOf(lp.gravity, lp.width, lp.height))
                dialog.dismiss()
                idle()
            }
        }
    }

    @Test
    fun dialogShowsOnceDismissesOnceAndTakesItsFlagsMarginsAndAnimations() {
        val dialog = TestDialog()
        dialog.isCancelable = false
        dialog.show(host)
        idle()
        // A second show while the dialog is already showing must not add another fragment, which
        // the count of 1 checks.
        dialog.show(host)
        idle()
        assertEquals(1, host.supportFragmentManager.fragments.count { it is TestDialog })
        assertFalse(shadowOf(dialog.dialog).isCancelableOnTouchOutside)
        assertFalse(shadowOf(dialog.dialog).isCancelable)
        // The x margin appears as the decor's left padding and the y margin as its top padding,
        // each converted by ResUtil.dp2px.
        dialog.adjust(16, 8)
        val window = dialog.dialog.window!!
        assertEquals(listOf(ResUtil.dp2px(16), ResUtil.dp2px(8)), listOf(window.decorView.paddingLeft, window.decorView.paddingTop))
        dialog.setAnimations(android.R.style.Animation_Toast)
        assertEquals(android.R.style.Animation_Toast, window.attributes.windowAnimations)
        dialog.dismiss()
        idle()
        // After dismiss the dialog may be null, so the check falls back to false.
        assertFalse(dialog.dialog?.isShowing ?: false)
        // A second dismiss must run without throwing.
        dialog.dismiss()
        idle()
    }

    @Test
    fun mvpMakesOnePresenterAndShowsAndHidesProgress() {
        val screen = Robolectric.buildActivity(MvpActivity::class.java).setup()
        val activity = screen.get()
        // Two reads giving the same object, with initPresenter called once, show that one
        // presenter is made and kept.
        assertSame(activity.presenter, activity.presenter)
        assertSame(activity, activity.presenter!!.mView)
        assertEquals(1, activity.presenters)
        activity.showProgress()
        idle()
        // The progress dialog is found by its tag in the activity's manager.
        val progress = activity.supportFragmentManager.findFragmentByTag("YMProgressDialog") as YMProgressDialog
        assertTrue(progress.dialog.isShowing)
        // Robolectric plays a looping animation to its end at once: it has played when it has moved on
        assertTrue(await { progress.view!!.findViewById<LottieAnimationView>(R.id.lottie_progress).progress > 0f })
        // Hiding after the dialog has been shown closes it once idle() has run.
        activity.hideProgress()
        idle()
        assertFalse(progress.dialog?.isShowing ?: false)
        // hidden before its add has run, the dialog never stays open
        activity.showProgress()
        activity.hideProgress()
        idle()
        assertFalse(progress.dialog?.isShowing ?: false)
        activity.showProgress()
        idle()
        assertTrue(progress.dialog.isShowing)
        // hidden while the screen is stopped, it does not come back when the screen starts again
        screen.pause().stop()
        activity.hideProgress()
        idle()
        // Restarting after a hide during the stop must leave the dialog closed.
        screen.start().resume()
        idle()
        assertFalse(progress.dialog?.isShowing ?: false)

        val fragment = MvpFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment, fragment).commitNow()
        assertSame(fragment, fragment.presenter.mView)
        // a second show before the first has run adds the dialog once
        fragment.showProgress()
        fragment.showProgress()
        idle()
        // This counts every YMProgressDialog in the activity's manager, so the fragment's progress
        // is added there, and only once.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is YMProgressDialog })
        assertTrue((activity.supportFragmentManager.findFragmentByTag("YMProgressDialog") as YMProgressDialog).dialog.isShowing)
    }
}
