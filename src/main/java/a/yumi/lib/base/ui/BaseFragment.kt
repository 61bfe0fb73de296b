/*
 * Inflates the layout once and reuses it when the view is re-created, and runs initData only once
 * per instance, after the views are bound and while the fragment is visible. onCreate arms the
 * first-load flag and onViewCreated binds the views and marks the fragment prepared. Visibility
 * changes from setUserVisibleHint (paging) or onHiddenChanged (show/hide) pass through onVisible
 * into lazyLoad, which checks all three flags. bindClickEvent throttles clicks and ties them to
 * the lifecycle.
 */
package a.yumi.lib.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * fragment基类以及懒加载模式
 *
 */
abstract class BaseFragment : RxFragment() {

    /**
     * 获取当前类的名字
     */
    protected val TAG = this.javaClass.simpleName

    protected open var defaultWindowDuration: Long = 500
    private var isVisibled: Boolean = false//View是否可见
    private var isPrepared: Boolean = false//视图是否准备完成
    private var isFirstLoad: Boolean = false//是否第一次加载

    private var mRootView //缓存的Rootview
            : View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Armed here rather than in onCreateView, so a cached root view that is shown again does
        // not rerun initData.
        isFirstLoad = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A cached root may still be attached to its old container, so it is detached first
        // because a view cannot be added to a second parent.
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayoutId(), null)
        } else {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        }

        return mRootView
    }


    /**
     * isPrepared is set only after bindView, so lazyLoad never reaches initData before the views
     * are bound. Visibility starts from the fragment's own state, so a fragment that is simply
     * added loads without any visibility callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view, savedInstanceState)
        isPrepared = true
        isVisibled = userVisibleHint && !isHidden
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this.userVisibleHint) {
            this.isVisibled = true
            onVisible()
        } else {
            this.isVisibled = false
            onInvisible()
        }
    }


    /**
     * Fragment显示或隐藏状态改变时调用
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            this.isVisibled = true
            onVisible()
        } else {
            this.isVisibled = false
            onInvisible()
        }
    }


    /**
     * 初始化数据
     * @param view 布局
     */
    fun initData(view: View) {

    }

    /**
     * 视图对用户可见调用
     */
    protected fun onVisible() {
        lazyLoad()
    }

    /**
     * 视图对用户不可见调用
     */
    protected fun onInvisible() {

    }

    /**
     * 延迟加载
     */
    protected fun lazyLoad() {
        // Example: an off-screen pager page reaches onViewCreated with userVisibleHint false and
        // returns here. When it is paged in, setUserVisibleHint(true) sets isVisibled, all checks
        // pass, isFirstLoad clears and initData runs. Later toggles stop at the isFirstLoad check.
        if (!isPrepared || !isVisibled || !isFirstLoad) {
            return
        }
        //执行数据加载操作
        isFirstLoad = false
        initData()
    }

    /**
     * 返回当前Fragment需要加载的布局
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化控件
     */
    protected abstract fun bindView(view: View, savedInstanceState: Bundle?)

    /**
     * 初始化数据
     * 此处初始化数据（加载数据、设置监听）
     */
    protected abstract fun initData()

    /**=================================================================================*/
    /**防止快速连击方案 */

    /**
     * 对点击事件作节流处理，并绑定到生命周期
     */
    private fun bindClickEventOb(v: View): Observable<Any> {
        // throttleFirst lets the first click through and drops the others within the window. With
        // 500 ms, taps at 0, 200 and 600 ms deliver only 0 and 600. bindToLifecycle ends the
        // stream at the matching lifecycle event.
        return RxView.clicks(v).throttleFirst(defaultWindowDuration, TimeUnit.MILLISECONDS)
            .compose(bindToLifecycle())
    }

    protected fun bindClickEvent(v: View) {
        bindClickEventOb(v).subscribe { onSingleClick(v) }
    }

    protected open fun onSingleClick(v: View) {

    }
    /**
     * 以上为防止快速点击设置
     */
}
