/*
 * Abstract activity base that so far adds nothing to BaseActivity.
 */
package a.yumi.lib.base.frame.mvvm

import a.yumi.lib.base.ui.BaseActivity

abstract class BaseMVVMActivity : BaseActivity() {
}
