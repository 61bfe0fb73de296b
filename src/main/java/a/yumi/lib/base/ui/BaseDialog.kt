/*
 * Provides a DialogFragment base whose subclasses supply a tag, a layout and view binding, and
 * pick one of four placements: centered, bottom, top or full screen. onCreate applies the dialog
 * style, onCreateView inflates the layout once and caches the root view, takes the current
 * dialog's window each time, and onViewCreated applies the placement to that window before handing
 * the view to the subclass. onViewCreated turns touch-outside cancelling off, and
 * onViewStateRestored, which runs later, sets both cancel flags from the subclass hooks. Showing
 * and dismissing do nothing when the dialog is already shown or already dismissed, a show whose
 * add is still pending counts as shown, and both go through without state-loss checks.
 */
package a.yumi.lib.base.ui

import a.yumi.lib.base.R
import a.yumi.lib.base.util.ResUtil

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StyleRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * description : 基类对话框 可cancle 都继承此Dialog 支持四种弹出样式
 */
abstract class BaseDialog : DialogFragment() {
    private var mRootView: View? = null
    protected abstract fun getDialogTag(): String
    @LayoutRes
    protected abstract fun getDialogLayout(): Int

    @StyleRes
    protected fun getDialogStyle(): Int {
        return R.style.YmDialog
    }

    /**
     * Subclasses override this to choose a placement; mid is used when they do not.
     */
    protected open fun getDialogType(): DialogType {
        return DialogType.mid
    }

    /**
     * Read in onViewStateRestored; returning false keeps taps outside the dialog from closing it.
     */
    protected open fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    enum class DialogType {
        mid, bottom, top, full  //居中 底部 顶部 全屏
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, getDialogStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only on the first call; later calls reuse it after detaching it
        // from its old parent, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getDialogLayout(), container)
        } else {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        }
        // Caching the window here matters: build, the three init methods and setAnimations act
        // only once it is set. It is taken on every call, as a dialog shown again has a new window.
        window = getDialog().window
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        build(getDialogType())
        // This false holds only until onViewStateRestored sets the flag again from
        // isCancelableOnTouchOutside.
        dialog.setCanceledOnTouchOutside(false)
        bindView(view, savedInstanceState)
    }
    protected abstract fun bindView(view: View, savedInstanceState: Bundle?)

    /**
     * 重新调整弹出尺寸
     */
    protected fun reAdjustView(marginXDp: Int, marginYDp: Int) {
        // Reads the window from the dialog itself, so it works even when the cached field is null.
        val window = dialog.window
        if (window != null) {
            val marginX = ResUtil.dp2px(marginXDp)
            val marginY = ResUtil.dp2px(marginYDp)
            // The margins become decor padding on every side; with marginXDp 16 the content sits
            // 16 dp in from both edges of the full-width window.
            window.decorView.setPadding(marginX, marginY, marginX, marginY)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }


    /**
     * 创建一个Dialog
     */
    protected fun build(type: DialogType): BaseDialog {
        // mid changes nothing, leaving the window layout as the dialog style set it.
        when (type) {
            DialogType.mid -> {
            }
            DialogType.bottom -> {
                initBottomDialog()
            }
            DialogType.top -> {
                initTopDialog()
            }
            DialogType.full -> {
                initFullDialog()
            }
        }
        // Returns this so further calls can be chained.
        return this
    }


    /**
     * Null until onCreateView assigns it; every placement method and setAnimations check it first
     * and do nothing while it is null.
     */
    internal var window: Window? = null
    /**
     * 全屏
     * **/
    private fun initFullDialog() {
        if (window != null) {
            // Padding is cleared so the content fills the whole window.
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning attributes back is what makes the window apply the edited width and
            // height.
            window!!.attributes = lp
        }
    }

    /**
     * 顶部
     * **/
    protected fun initTopDialog() {
        if (window != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window!!.attributes
            // Full width with wrapped height gives a strip held to the top edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.TOP
            window!!.attributes = lp
            window!!.setGravity(Gravity.TOP)
        }
    }

    /**
     * 底部
     * **/
    protected fun initBottomDialog() {
        if (window != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window!!.attributes
            // Same as the top placement, but the strip is held to the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window!!.attributes = lp
            window!!.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Sets animations.
     *
     * @param animationId the animation id
     */
    fun setAnimations(@StyleRes animationId: Int) {
        // Takes effect only once onCreateView has cached the window; an earlier call does nothing.
        if (window != null) {
            window!!.setWindowAnimations(animationId)
        }
    }

    /**
     * 展示
     *
     * @param activity the activity
     */
    fun show(activity: FragmentActivity) {
        // Skips adding a second copy while the dialog is showing, or while it has no dialog yet but
        // a fragment manager: added, or its add still pending.
        if (getDialog() != null) {
            if (getDialog().isShowing()) {
                return
            }
        } else if (getFragmentManager() != null) {
            return
        }
        show(activity.getSupportFragmentManager())
    }

    fun show(fragment: Fragment) {
        if (getDialog() != null) {
            if (getDialog().isShowing()) {
                return
            }
        } else if (getFragmentManager() != null) {
            return
        }
        show(fragment.getFragmentManager())
    }

    fun show(fm: FragmentManager?) {
        val ft = fm!!.beginTransaction()
        // The dialog is added under getDialogTag, and commitAllowingStateLoss lets this go through
        // even after the host has saved its state.
        ft.add(this, getDialogTag())
        ft.commitAllowingStateLoss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so these values replace the touch-outside false set there;
        // isCancelable reflects setCancelable on this fragment.
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        dialog.setCancelable(isCancelable())
    }


    override fun dismiss() {
        if (getDialog() != null) {
            if (getDialog().isShowing() || !isResumed()) {
                // Dismisses a showing dialog, or one its stopped host has hidden until it starts
                // again, allowing state loss; when the dialog is already dismissed the call does
                // nothing.
                super.dismissAllowingStateLoss()
                return
            }
        } else if (getFragmentManager() != null) {
            // No dialog yet, but added or its add still pending: removing it keeps the dialog from
            // opening afterwards.
            getFragmentManager()!!.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

}
