/*
 * Fragment base for MVP views: creates its presenter lazily via initPresenter and shows a progress
 * dialog on request.
 */
package a.yumi.lib.base.frame.mvp

import a.yumi.lib.base.ui.BaseFragment
import a.yumi.lib.base.ui.YMProgressDialog

/**
 *
 * MVP的View-Fragment基类
 *
 */

abstract class BaseMVPFragment<V : BaseMVPView, out P : BaseMVPPresenter<V>> : BaseFragment(),
        BaseMVPView {
    private val progressDialog by lazy { YMProgressDialog() }
    /**
     * initPresenter runs once, on first access; unlike the Activity base, typed non-null here.
     */
    protected val mPresenter: P by lazy { initPresenter() }
    abstract fun initPresenter(): P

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
