/*
 * Pull-to-refresh list that pages through data by page number and hands each page request to a
 * Listener. setAdapter must run first: it binds the adapter to the inner RecyclerView and wires
 * the refresh and load-more callbacks. A refresh resets the page to 1 and a load-more advances it,
 * and both then call Listener.getDataByPage. The caller passes the result to setListData, which
 * reads the same page counter to choose between replacing and appending the rows. setListData and
 * autoRefresh throw if no adapter is set.
 */
package a.yumi.lib.base.widget.swipetoload

import a.yumi.lib.base.R
import a.yumi.lib.base.util.ResUtil
import a.yumi.lib.base.widget.swipetoload.decoration.SpaceItemDecoration
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class YMSwipeToLoadLayout : SwipeToLoadLayout {

    /**
     * Given the swipe_target id so the base layout can treat it as the scrolling content.
     */
    val recyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            id = R.id.swipe_target
            layoutManager = LinearLayoutManager(context)
        }
    }

    val headerView: YMRefreshHeaderView by lazy {
        YMRefreshHeaderView(context).apply {
            id = R.id.swipe_refresh_header
            layoutParams = SwipeToLoadLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Page last requested; refresh sets it to 1, each load-more adds 1, and setListData reads it.
     */
    private var mPageNo = DEFAULT_FIRST_PAGE_NO

    private var mIsRefreshEnabled = true

    private var mIsLoadMoreEnabled = true

    private var mAdapter: BaseQuickAdapter<*, *>? = null

    private var mListener: Listener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        addView(headerView)
        addView(recyclerView)
        setSwipeStyle(1)
    }

    /**
     * 设置适配器
     */
    fun setAdapter(
            adapter: BaseQuickAdapter<*, *>,
            refreshEnabled: Boolean = true,
            loadMoreEnabled: Boolean = true
    ) {

        // Kept so that setListData and autoRefresh can check that an adapter is set before they
        // run.
        mAdapter = adapter
        //打开动画
        adapter.openLoadAnimation()
        //绑定适配器
        adapter.bindToRecyclerView(recyclerView)

        //添加装饰器(item间的间隔)
        recyclerView.addItemDecoration(SpaceItemDecoration(ResUtil.dp2px(8f)))

        //设置是否允许刷新
        setRefreshEnabled(refreshEnabled)
        mIsRefreshEnabled = refreshEnabled
        // isRefreshEnabled reads the base layout state set just above, so pulling only requests
        // data when refresh is allowed.
        if (isRefreshEnabled) {
            this.setOnRefreshListener(mOnRefreshListener)
        } else {
            this.setOnRefreshListener(null)
        }

        //设置是否允许加载更多
        mIsLoadMoreEnabled = loadMoreEnabled
        if (loadMoreEnabled) {
            // The adapter asks for the next page when scrolling comes within 2 items of the end.
            adapter.disableLoadMoreIfNotFullPage()
            //开启上拉加载
            adapter.setEnableLoadMore(true)
            //设置预加载
            adapter.setPreLoadNumber(2)
            adapter.setOnLoadMoreListener(mOnLoadMoreListener, recyclerView)
        } else {
            adapter.setEnableLoadMore(false)
            adapter.setOnLoadMoreListener(null, recyclerView)
        }
    }

    /**
     * 设置数据
     */
    fun setListData(data: BaseListData<*>?) {

        if (mAdapter == null) {
            throw RuntimeException("mAdapter is null , please setAdapter first")
        }

        // With null or empty data the refresh stops and load-more is marked as ended; the page
        // counter and current rows stay as they are.
        if (data == null || data.listData.isEmpty()) {
            //空数据
            isRefreshing = false
            mAdapter?.loadMoreEnd()
            return
        }

        //接口返回的list
        @Suppress("UNCHECKED_CAST")
        val list = data.listData as? List<Nothing> ?: return

        // For example, after a refresh mPageNo is 1, so the rows are replaced. After two
        // load-mores it is 3, so the new rows are appended and load-more is marked complete.
        when (mPageNo) {
            DEFAULT_FIRST_PAGE_NO -> {
                //第一页，重置数据
                mAdapter?.run {
                    setNewData(list)
                }
                //停止下拉刷新
                isRefreshing = false
            }
            else -> {
                //不是第一页，添加数据
                mAdapter?.run {
                    addData(list)
                    //停止上拉加载
                    loadMoreComplete()
                }
            }
        }
    }

    /**
     * 自动刷新
     */
    fun autoRefresh() {
        if (mAdapter == null) {
            throw RuntimeException("mAdapter is null , please setAdapter first")
        }
        // Only shows the refreshing state; the page request comes from mOnRefreshListener.
        isRefreshing = true
    }

    /**
     * 设置布局
     */
    fun setLayoutManager(layout: RecyclerView.LayoutManager) {
        // Replaces the default LinearLayoutManager set when recyclerView is created.
        recyclerView.layoutManager = layout
    }

    /**
     * 设置接口监听
     */
    fun setListener(listener: Listener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        mListener = listener
    }

    /**
     * 设置条目点击监听
     */
    fun addOnItemListener(onItemClickListener: OnItemClickListener) {
        // Registered as an item touch listener, so each call adds another listener.
        recyclerView.addOnItemTouchListener(onItemClickListener)
    }

    /**
     * 监听
     */
    interface Listener {

        /**
         * 根据页码获取数据
         * @param prevPage 上一页
         * @param nowPage 当前页
         */
        fun getDataByPage(prevPage: Int, nowPage: Int)
    }

    companion object {
        /**
         * 第一页页码
         */
        private const val DEFAULT_FIRST_PAGE_NO = 1
    }

    /**
     * Each refresh requests page 1 with a previous page of 0, whatever page was loaded before.
     */
    private val mOnRefreshListener = OnRefreshListener {
        mPageNo = DEFAULT_FIRST_PAGE_NO
        mListener?.getDataByPage(mPageNo - 1, mPageNo)
    }

    private val mOnLoadMoreListener =
            BaseQuickAdapter.RequestLoadMoreListener {
                // Increments before the request, so from page 1 the listener gets prevPage 1 and
                // nowPage 2.
                mPageNo++
                mListener?.getDataByPage(mPageNo - 1, mPageNo)
            }
}
