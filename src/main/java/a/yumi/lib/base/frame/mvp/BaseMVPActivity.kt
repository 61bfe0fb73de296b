/*
 * Activity base for MVP views: creates its presenter lazily via initPresenter and shows a progress
 * dialog on request.
 */
package a.yumi.lib.base.frame.mvp

import a.yumi.lib.base.ui.BaseActivity
import a.yumi.lib.base.ui.YMProgressDialog

/**
 *
 * MVP的View-Activity基类
 *
 */

abstract class BaseMVPActivity<V : BaseMVPView, out P : BaseMVPPresenter<V>> : BaseActivity(),
        BaseMVPView {

    private val progressDialog by lazy { YMProgressDialog() }

    /**
     * initPresenter runs once, on first access; the result may be null.
     */
    protected val mPresenter: P? by lazy { initPresenter() }
    abstract fun initPresenter(): P?

    override fun showProgress() {
        progressDialog.show(this)
    }

    override fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * 销毁
     */
    override fun destroy() {
    }
}
