/*
 * Puts space pixels above every row except the one at adapter position 0, so gaps fall between
 * rows and never above the first.
 */
package a.yumi.lib.base.widget.swipetoload.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表间隔：space pixels between one row and the next.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
