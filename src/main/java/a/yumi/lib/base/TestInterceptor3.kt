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
@Interceptor(priority = 6, name = "测试用拦截器3")
class TestInterceptor3 : IInterceptor {

    /**
     * Priority 6 is the lowest value of the three, so ARouter runs this before the others.
     */
    override fun init(context: Context) {
        LogUtil.loge("TestInterceptor init priority = 6")
    }

    /**
     * Always continues with the postcard unchanged, so navigation is never stopped here.
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        LogUtil.logi("TestInterceptor process 6 " + postcard.extras)
        callback.onContinue(postcard)
    }
}
