/*
 * Logs each routed navigation's extras at priority 7 and always lets it through.
 */
package a.yumi.lib.base

import a.yumi.lib.base.util.log.LogUtil
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * 这里演示的是用Interceptor的组件对象
 *
 */
@Interceptor(priority = 7, name = "测试用拦截器2")
class TestInterceptor2 : IInterceptor {

    override fun init(context: Context) {
        LogUtil.loge("TestInterceptor init priority = 7")
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        LogUtil.logi("TestInterceptor process 7 " + postcard.extras)
        // Passing the postcard on unchanged hands it to the next interceptor; without this call
        // the navigation does not proceed.
        callback.onContinue(postcard)
    }
}
