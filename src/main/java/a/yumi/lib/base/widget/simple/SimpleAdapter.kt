/*
 * Shows each String item as the text of the tv_title view in a ym_simple_adapter_item row.
 */
package a.yumi.lib.base.widget.simple

import a.yumi.lib.base.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SimpleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.ym_simple_adapter_item) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
    }
}
