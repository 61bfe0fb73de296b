/*
 * Checks the library's widgets on a HostActivity that is set up fresh for each test. It covers the
 * menu screen base through MenuActivity, YMToolbar, the refresh and load-more YMSwipeToLoadLayout
 * with its SimpleAdapter, and ImagePreviewViewPager. The list tests share one layout and a
 * listener that only records each page request as "prev->now" in asked. Each test therefore
 * answers requests itself by calling setListData with a Page. showList must come before any
 * refresh or data, because the layout throws without an adapter. A load-more request comes from
 * scrollToEnd, whose idle() runs the layout pass.
 */
package a.yumi.lib.base

import a.yumi.lib.base.ui.preview.ImagePreviewViewPager
import a.yumi.lib.base.ui.simple.BaseMenuActivity
import a.yumi.lib.base.ui.simple.BaseMenuItem
import a.yumi.lib.base.widget.simple.SimpleAdapter
import a.yumi.lib.base.widget.swipetoload.YMRefreshFooterView
import a.yumi.lib.base.widget.swipetoload.YMSwipeToLoadLayout
import a.yumi.lib.base.widget.toolbar.YMToolbar
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class MenuActivity : BaseMenuActivity() {
    val clicked = ArrayList<String>()
    override fun getToolBarTitle() = "Menu"
    /**
     * Six items: five with the default icon, R.mipmap.ic_launcher as checked below, and the last
     * with an icon of its own.
     */
    override fun getMenuData() = listOf("A", "B", "C", "D", "E").map { BaseMenuItem(it) } + BaseMenuItem("F", R.drawable.ym_ic_back)
    override fun onClickMenu(menu: String) {
        clicked += menu
    }
}

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    private val asked = ArrayList<String>()
    /**
     * Built on the host but not on screen until showList makes it the content view.
     */
    private val list = YMSwipeToLoadLayout(host)

    /**
     * rows(2, 3) gives "2.1", "2.2", "2.3"; the page number prefixes each row.
     */
    private fun rows(page: Int, count: Int) = (1..count).map { "$page.$it" }

    private fun title(view: View) = view.findViewById<TextView>(R.id.tv_title).text.toString()

    private fun showList(): SimpleAdapter {
        host.setContentView(list)
        val adapter = SimpleAdapter()
        list.setAdapter(adapter)
        list.setListener(object : YMSwipeToLoadLayout.Listener {
            override fun getDataByPage(prevPage: Int, nowPage: Int) {
                asked += "$prevPage->$nowPage"
            }
        })
        return adapter
    }

    /**
     * Scrolls to the last adapter position, then idles so the layout pass can ask for the next
     * page.
     */
    private fun scrollToEnd() {
        list.recyclerView.scrollToPosition(list.recyclerView.adapter!!.itemCount - 1)
        idle()
    }

    @Test
    fun menuShowsTitleAndItemsFourToARowAndReportsTaps() {
        val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        idle()
        assertEquals("Menu", title(activity.findViewById(R.id.toolbar)))
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // With 4 spans, the fifth item (index 4) starts a second row, so its top lies below the
        // fourth item's.
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        val items = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(listOf("A", "B", "C", "D", "E", "F"), items.map { it.findViewById<TextView>(R.id.name_menu).text.toString() })
        val icons = items.map { shadowOf(it.findViewById<ImageView>(R.id.ic_menu).drawable).createdFromResId }
        assertEquals(listOf(R.mipmap.ic_launcher, R.drawable.ym_ic_back), listOf(icons[0], icons[5]))
        assertTrue(items[4].top > items[3].top)
        // Tapping the sixth tile reports its name, "F".
        tap(grid, items[5])
        assertEquals(listOf("F"), activity.clicked)
    }

    @Test
    fun toolbarTakesItsTitleHidesBackAndFinishesOnBack() {
        val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ym_toolbar_title, "Hello").addAttribute(R.attr.ym_toolbar_hide_back, "true").build()
        val hidden = YMToolbar(host, attrs)
        assertEquals("Hello", title(hidden))
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.img_back).visibility)
        val plain = YMToolbar(host)
        // Without attributes the toolbar shows "Title".
        assertEquals("Title", title(plain))
        plain.setTitle("Set")
        assertEquals("Set", title(plain))
        assertFalse(host.isFinishing)
        // Clicking back finishes the host activity.
        plain.findViewById<View>(R.id.img_back).performClick()
        assertTrue(host.isFinishing)
    }

    @Test
    fun refreshReplacesTheListAndLoadMoreAppendsUntilAnEmptyPage() {
        val adapter = showList()
        val lottie = list.headerView.findViewById<LottieAnimationView>(R.id.lottie_animation)
        // Waits until the header's Lottie composition has loaded on its own thread and is idle, so
        // the isAnimating checks below reflect the refresh alone.
        assertTrue(await { lottie.composition != null && !lottie.isAnimating })
        list.autoRefresh()
        assertEquals(listOf("0->1"), asked)
        assertTrue(lottie.isAnimating)
        list.setListData(Page(rows(1, 20)))
        // Answering the refresh ends it and stops the header animation.
        assertFalse(list.isRefreshing)
        assertFalse(lottie.isAnimating)
        // Scrolling to the end asks for page 2 after page 1; the answer is appended, giving 40
        // rows from 1.1 to 2.20.
        scrollToEnd()
        assertEquals(listOf("0->1", "1->2"), asked)
        list.setListData(Page(rows(2, 20)))
        assertEquals(rows(1, 20) + rows(2, 20), (0 until adapter.itemCount).map { adapter.getItem(it) })
        scrollToEnd()
        list.setListData(Page(emptyList()))
        // After the empty page 3, another scroll asks for nothing more, so asked keeps three
        // entries.
        scrollToEnd()
        assertEquals(listOf("0->1", "1->2", "2->3"), asked)
        list.autoRefresh()
        // A refresh after the end replaces all 40 rows with the 3 new ones.
        list.setListData(Page(rows(1, 3)))
        assertEquals(rows(1, 3), (0 until adapter.itemCount).map { adapter.getItem(it) })
    }

    @Test
    fun listNeedsAnAdapterFirstAndEmptyDataEndsTheRefresh() {
        // Both data and refresh throw while the layout has no adapter.
        assertThrows(RuntimeException::class.java) { list.setListData(Page(rows(1, 1))) }
        assertThrows(RuntimeException::class.java) { list.autoRefresh() }
        showList()
        list.autoRefresh()
        // Null data still ends a refresh that is under way.
        list.setListData(null)
        assertFalse(list.isRefreshing)
    }

    @Test
    fun listTakesItemListenerLayoutManagerAndFooter() {
        // setNewData fills the adapter directly, with no page request made.
        showList().setNewData(rows(1, 3))
        val tapped = ArrayList<Int>()
        list.addOnItemListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                tapped += position
            }
        })
        val manager = GridLayoutManager(host, 2)
        // With 2 spans, the child at index 2 starts the second row, and tapping it reports adapter
        // position 2.
        list.setLayoutManager(manager)
        idle()
        assertSame(manager, list.recyclerView.layoutManager)
        tap(list.recyclerView, list.recyclerView.getChildAt(2))
        assertEquals(listOf(2), tapped)
        assertTrue(YMRefreshFooterView(host).getChildAt(0) is TextView)
    }

    @Test
    fun simpleAdapterShowsEachStringInItsRow() {
        val adapter = SimpleAdapter()
        adapter.setNewData(listOf("one", "two"))
        // The holder is built against a FrameLayout parent; binding position 1 shows the second
        // string, "two".
        val holder: BaseViewHolder = adapter.createViewHolder(FrameLayout(host), 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals("two", title(holder.itemView))
    }

    @Test
    fun previewPagerReportsABadPointerAsNotIntercepted() {
        val pager = ImagePreviewViewPager(host)
        // a page whose own touch handling fails, as a zoomed image's does with a lost pointer
        pager.addView(object : View(host) {
            override fun canScrollHorizontally(direction: Int): Boolean = throw IllegalArgumentException("pointerIndex out of range")
        })
        pager.getChildAt(0).layout(0, 0, 100, 100)
        // The 30-pixel move makes the pager consult the page's horizontal scrolling, which throws.
        // The assertion holds only if the pager answers false instead of letting the exception
        // out.
        pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80f, 50f, 0)))
    }
}
