/*
 * The example's runner: starts the example app in the Android host these machines have
 * (Robolectric), taps through it and prints what each screen shows. README: mvn -q test -Dtest=ExampleApp
 */
package a.yumi.lib.example

import a.yumi.lib.base.R
import a.yumi.lib.base.awaitStartedActivity
import a.yumi.lib.base.idle
import a.yumi.lib.base.tap
import a.yumi.lib.base.ui.simple.SimpleFragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Runs under Robolectric, so the menu, the routing and the list screen all work in the JVM with no
 * device.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleApp {

    @Test
    fun run() {
        // setup() takes the menu screen through create, start, resume and visible; idle() then
        // runs the queued main-looper work, including the layout pass that gives the grid its
        // child views.
        val menu = Robolectric.buildActivity(ExampleMenuActivity::class.java).setup().get()
        idle()
        println("Menu screen, toolbar: " + menu.findViewById<TextView>(R.id.tv_title).text)
        val grid = menu.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads the grid's laid-out child views rather than its adapter, so only items already on
        // screen are listed.
        val items = (0 until grid.childCount).map { grid.getChildAt(it) }
        println("Menu items: " + items.joinToString { it.findViewById<TextView>(R.id.name_menu).text })

        tap(grid, items[0])
        // Navigation completes on other threads, so the started intent is polled for; the !! ends
        // the run if none appears in time.
        val intent = awaitStartedActivity()!!
        println("Tapped Inbox, route taken: /Simple/Fragment -> " + intent.component!!.shortClassName +
                ", router = " + intent.getStringExtra("router"))

        val screen = Robolectric.buildActivity(SimpleFragmentActivity::class.java, intent).setup().get()
        idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment) as ExampleListFragment
        println("List screen shows " + fragment.javaClass.simpleName)
        // Each pass prints the rows, then scrolls to the last one so the list asks for the next
        // page: 20 rows from Row 1.1 to Row 1.20, then 40 ending at Row 2.20, then still 40 after
        // the empty page 3.
        for (step in listOf("after refresh (page 1)", "after scrolling to the end (page 2)", "after scrolling to the end again (empty page 3)")) {
            val rows = (0 until fragment.adapter.itemCount).map { fragment.adapter.getItem(it) }
            println("Rows $step: ${rows.size}, ${rows.first()} to ${rows.last()}")
            fragment.list.recyclerView.scrollToPosition(rows.size - 1)
            idle()
        }
    }
}
