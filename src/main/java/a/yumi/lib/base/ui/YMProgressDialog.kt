/*
 * Progress dialog on BaseDialog that shows a fixed layout with a Lottie animation, playing it on
 * each resume and cancelling it when the view is torn down. It reports itself as not cancelable on
 * outside touch, because the private flag is never reassigned.
 */
package a.yumi.lib.base.ui

import a.yumi.lib.base.R

import android.os.Bundle
import android.view.View

import com.airbnb.lottie.LottieAnimationView

/**
 * 加载进度对话框
 */
class YMProgressDialog : BaseDialog() {
    private var isCancelableOnTouchOutside = false

    override fun getDialogLayout(): Int {
       return R.layout.ym_progress_dialog
    }

    override fun bindView(v: View, savedInstanceState: Bundle?) {

    }

    override fun getDialogTag(): String {
       return "YMProgressDialog"
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<LottieAnimationView>(R.id.lottie_progress).playAnimation()
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return isCancelableOnTouchOutside
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<LottieAnimationView>(R.id.lottie_progress).cancelAnimation()
    }
}
