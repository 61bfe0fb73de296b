package a.yumi.lib.base.ui.simple

import a.yumi.lib.base.R

import android.support.annotation.DrawableRes

/**
 * 菜单项
 */
data class BaseMenuItem @JvmOverloads constructor(var name: String = ""
                                               ,@DrawableRes
                                               var iconResId: Int = R.mipmap.ic_launcher)
