/*
 * The example: a short app built on the library. Its launcher is a menu; each item routes through
 * ARouter (and so the interceptors) to SimpleFragmentActivity, which shows ExampleListFragment: a
 * refresh and load-more list of pages served from memory.
 */
package a.yumi.lib.example

import a.yumi.lib.base.R
import a.yumi.lib.base.ui.BaseFragment
import a.yumi.lib.base.ui.simple.BaseMenuActivity
import a.yumi.lib.base.ui.simple.BaseMenuItem
import a.yumi.lib.base.widget.simple.SimpleAdapter
import a.yumi.lib.base.widget.swipetoload.BaseListData
import a.yumi.lib.base.widget.swipetoload.YMSwipeToLoadLayout
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

class ExampleMenuActivity : BaseMenuActivity() {

    override fun getToolBarTitle() = "Yumi example"

    override fun getMenuData() = listOf(BaseMenuItem("Inbox"), BaseMenuItem("Starred"), BaseMenuItem("Archive"))

    /**
     * Every item builds the same route to SimpleFragmentActivity, and the "router" extra names the
     * fragment path that screen shows.
     */
    override fun onClickMenu(menu: String) {
        ARouter.getInstance().build("/Simple/Fragment").withString("router", "/example/list").navigation(this)
    }
}

/**
 * The fixed totals describe two pages of 20 rows, 40 in all; only the page number and the rows
 * vary from call to call.
 */
class ExamplePage(override val nowPage: Int, override val listData: List<String>) : BaseListData<String>() {
    override val pageSize = 20
    override val totalSize = 40
    override val totalPage = 2
}

/**
 * Registered under the path that the menu's "router" extra names, so SimpleFragmentActivity can
 * build it from that extra.
 */
@Route(path = "/example/list")
class ExampleListFragment : BaseFragment() {
    lateinit var list: YMSwipeToLoadLayout
    val adapter = SimpleAdapter()

    override fun getLayoutId() = R.layout.ym_simple_fragment_activity

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        // The list is made in code and added to the layout's root, so that root must be a
        // ViewGroup; initData's use of list relies on bindView having run first.
        list = YMSwipeToLoadLayout(view.context)
        (view as ViewGroup).addView(list)
        list.setAdapter(adapter)
        list.setListener(object : YMSwipeToLoadLayout.Listener {
            override fun getDataByPage(prevPage: Int, nowPage: Int) {
                // Answers at once: pages 1 and 2 get 20 rows each, such as Row 2.7, and any later
                // page gets an empty list.
                val rows = if (nowPage > 2) emptyList() else (1..20).map { "Row $nowPage.$it" }
                list.setListData(ExamplePage(nowPage, rows))
            }
        })
    }

    override fun initData() {
        // Starts the first request, page 1 after page 0, which the listener above answers straight
        // away.
        list.autoRefresh()
    }
}
