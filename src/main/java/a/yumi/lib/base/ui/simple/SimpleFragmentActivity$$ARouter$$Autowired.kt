/*
 * Injector that ARouter finds by the target class name plus $$ARouter$$Autowired. inject casts the
 * target to SimpleFragmentActivity and copies the "router" intent extra into its router field,
 * which stays null when the extra is absent.
 */
package a.yumi.lib.base.ui.simple

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter按类名查找的注入类
 */
class `SimpleFragmentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SimpleFragmentActivity

        substitute.router = substitute.intent.getStringExtra("router")
    }
}
