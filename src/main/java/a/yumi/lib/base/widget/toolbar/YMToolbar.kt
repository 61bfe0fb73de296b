/*
 * A white title bar that inflates a back button and title, takes the title text and whether to
 * hide the back button from XML attributes, and finishes the hosting Activity when the back button
 * is tapped.
 */
package a.yumi.lib.base.widget.toolbar

import a.yumi.lib.base.R
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import kotlinx.android.synthetic.main.ym_widget_toolbar.view.*

// 自定义的Toolbar控件
class YMToolbar : ConstraintLayout {

    private var mTitleStr: String = "Title"
    private var mHideBack: Boolean = false

    // Property initializers run before each constructor body, so the defaults and the click
    // listener exist before init uses them.
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * 初始化函数
     */
    private fun init(attrs: AttributeSet?) {
        attrs?.run {
            val a = context.obtainStyledAttributes(attrs, R.styleable.YMToolbar)
            // A missing title attribute falls back to "Title".
            mTitleStr = a.getString(R.styleable.YMToolbar_ym_toolbar_title) ?: "Title"
            mHideBack = a.getBoolean(R.styleable.YMToolbar_ym_toolbar_hide_back, false)
            a.recycle()
        }

        setBackgroundColor(Color.WHITE)
        // Inflating into this view must come before any img_back or tv_title access, since those
        // lookups find the inflated children.
        View.inflate(context, R.layout.ym_widget_toolbar, this)
        if (mHideBack) {
            img_back.visibility = View.GONE
        }
        img_back.setOnClickListener(onClickListener)
        tv_title.text = mTitleStr
    }

    /**
     * 外部提供设置Title的接口
     */
    fun setTitle(title: String) {
        tv_title.text = title
    }

    /**
     * 按钮的点击事件
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.img_back -> {
                val lContext = context
                // Only an Activity context can be finished; with any other context, such as a
                // wrapper, the tap does nothing.
                if (lContext is Activity) {
                    lContext.finish()
                }
            }
        }
    }

}
