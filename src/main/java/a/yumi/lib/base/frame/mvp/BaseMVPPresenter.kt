package a.yumi.lib.base.frame.mvp

/**
 *
 * MVP的Presenter基类
 *
 */

abstract class BaseMVPPresenter<V : BaseMVPView>(var mView: V?)
