/*
 * Shows a drawable resource in an ImageView by setting it directly.
 */
package a.yumi.lib.base.util.img

import android.support.annotation.DrawableRes
import android.widget.ImageView

/**
 * 图片加载工具
 */
object ImageUtil {

    fun loadRes(imageView: ImageView, @DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }
}
