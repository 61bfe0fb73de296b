package a.yumi.lib.base

import a.yumi.lib.base.util.log.LogUtil
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * 这里演示的是用Interceptor的组件对象
 */
@Interceptor(priority = 8, name = "测试用拦截器")
class TestInterceptor : IInterceptor {

    /**
     * ARouter runs interceptors from the lowest priority value up, so this one at 8 runs after
     * those at 6 and 7.
     */
    override fun init(context: Context) {
        LogUtil.loge("TestInterceptor init priority = 8")
    }

    /**
     * Logs the extras and always continues, so this interceptor never blocks or reroutes
     * navigation.
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        LogUtil.logJson("TestInterceptor", postcard.extras)
        callback.onContinue(postcard)
    }
}
