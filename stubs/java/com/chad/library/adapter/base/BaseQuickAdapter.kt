/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (no registry here serves it):
 * the members this project calls, written from their callers. Rows are inflated from one layout
 * and bound through convert. While load-more is on and not already loading, binding a row within
 * preLoadNumber of the end asks the listener for more; loadMoreComplete lets it ask again and
 * loadMoreEnd stops it until new data is set.
 */
package com.chad.library.adapter.base

import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(@LayoutRes private val layoutResId: Int) :
        RecyclerView.Adapter<K>() {

    fun interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    private val data = ArrayList<T>()
    private var recyclerView: RecyclerView? = null
    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loadMoreEnabled = false
    private var loading = false
    private var loadMoreEnd = false
    private var preLoadNumber = 1
    private var animationEnabled = false
    private var lastAnimatedPosition = -1

    protected abstract fun convert(helper: K, item: T)

    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun setNewData(newData: List<T>?) {
        data.clear()
        newData?.let { data.addAll(it) }
        loading = false
        loadMoreEnd = false
        lastAnimatedPosition = -1
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        data.addAll(newData)
        notifyItemRangeInserted(data.size - newData.size, newData.size)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        convert(holder, data[position])
        if (loadMoreEnabled && !loading && !loadMoreEnd && loadMoreListener != null
                && position >= itemCount - preLoadNumber) {
            loading = true
            // Asked after the bind, since the answer may change the data that is being laid out.
            recyclerView?.post { loadMoreListener?.onLoadMoreRequested() }
        }
    }

    /** Rows fade in the first time they appear. */
    fun openLoadAnimation() {
        animationEnabled = true
    }

    override fun onViewAttachedToWindow(holder: K) {
        if (animationEnabled && holder.layoutPosition > lastAnimatedPosition) {
            lastAnimatedPosition = holder.layoutPosition
            holder.itemView.alpha = 0f
            holder.itemView.animate().alpha(1f).start()
        }
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.adapter = this
    }

    /** Turns load-more off while every row fits in the bound list, so that a short page asks for no more. */
    fun disableLoadMoreIfNotFullPage() {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        if (manager.findFirstCompletelyVisibleItemPosition() <= 0
                && manager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
            setEnableLoadMore(false)
        }
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
    }

    fun setPreLoadNumber(preLoadNumber: Int) {
        this.preLoadNumber = preLoadNumber
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener?, recyclerView: RecyclerView) {
        loadMoreListener = listener
        this.recyclerView = recyclerView
    }

    fun loadMoreComplete() {
        loading = false
    }

    fun loadMoreEnd() {
        loading = false
        loadMoreEnd = true
    }
}
