/*
 * Abstract activity that shows subclass-supplied menu items as a four-column icon grid and
 * forwards taps by item name. bindView sets up the RecyclerView with its grid, 5dp spacing, tap
 * listener and adapter. initData sets the toolbar title and loads the items. Subclasses supply the
 * title, the items and the click handler. No presenter is used, so initPresenter returns null.
 */
package a.yumi.lib.base.ui.simple

import a.yumi.lib.base.R
import a.yumi.lib.base.frame.mvp.BaseMVPActivity
import a.yumi.lib.base.frame.mvp.BaseMVPView
import a.yumi.lib.base.util.ResUtil
import a.yumi.lib.base.util.img.ImageUtil
import a.yumi.lib.base.widget.swipetoload.decoration.CommItemGirdDecoration
import a.yumi.lib.base.widget.toolbar.YMToolbar

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 简单显示以列表展示的界面
 */
abstract class BaseMenuActivity : BaseMVPActivity<BaseMVPView, Nothing>() {
    private val mAdapter = MyAdapter()

    override fun getLayout(): Int {
        return R.layout.ym_simple_menu_activity
    }

    override fun initPresenter(): Nothing? {
        return null
    }

    override fun bindView(savedInstanceState: Bundle?) {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.addItemDecoration(CommItemGirdDecoration(ResUtil.dp2px(5F)))
        recyclerView.addOnItemTouchListener(menuTouchListener)
        recyclerView.adapter = mAdapter
    }

    override fun initData() {
        findViewById<YMToolbar>(R.id.toolbar).setTitle(getToolBarTitle())
        // setNewData replaces any earlier list, so calling initData again shows only the newest
        // items.
        mAdapter.setNewData(getMenuData())
    }

    /**
     * 获取标题
     */
    protected abstract fun getToolBarTitle(): String


    /**
     * 获取MenuItem的数据列表
     */
    protected abstract fun getMenuData(): List<BaseMenuItem>

    /**
     * 被点击
     */
    protected abstract fun onClickMenu(menu: String)


    /**
     * Initialized during construction like mAdapter, so it already exists when bindView attaches
     * it, even though it is declared after that method.
     */
    private val menuTouchListener = object : OnItemClickListener() {


        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.getItem(position)
            // The type check also skips a null item for an out-of-range position. Only the name is
            // passed on, so onClickMenu cannot tell apart items that share a name.
            if (data is BaseMenuItem) {
                this@BaseMenuActivity.onClickMenu(data.name)
            }
        }
    }

    private inner class MyAdapter : BaseQuickAdapter<BaseMenuItem, BaseViewHolder>(R.layout.ym_simple_menu_item) {

        override fun convert(helper: BaseViewHolder, item: BaseMenuItem) {
            val imageView = helper.getView<ImageView>(R.id.ic_menu)
            ImageUtil.loadRes(imageView, item.iconResId)
            helper.setText(R.id.name_menu, item.name)
        }
    }
}
