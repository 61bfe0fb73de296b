/*
 * Activity registered at /Simple/Fragment that hosts a single fragment resolved from a route
 * string. The router field is filled by the matching $$ARouter$$Autowired injector. initData logs
 * that field next to the raw extra, asks RouterUtil for the fragment and, when one is returned,
 * adds it to the R.id.fragment container.
 */
package a.yumi.lib.base.ui.simple

import a.yumi.lib.base.R
import a.yumi.lib.base.frame.mvp.BaseMVPActivity
import a.yumi.lib.base.frame.mvp.BaseMVPView
import a.yumi.lib.base.util.log.LogUtil
import a.yumi.lib.router.RouterUtil

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

/**
 * 简单Fragment加载
 * 路由加载的是fragment需要做处理
 */

@Route(path = "/Simple/Fragment")
class SimpleFragmentActivity : BaseMVPActivity<BaseMVPView, Nothing>() {

    @Autowired(name = "router")
    @JvmField
    var router:String?=null

    override fun getLayout(): Int {
        return R.layout.ym_simple_fragment_activity
    }


    override fun initPresenter(): Nothing? {
        return null
    }

    override fun bindView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

        val extra = intent.getStringExtra("router")

        LogUtil.loge("getStringExtra = ${extra} , router = ${router}")

        val navigationFragment = RouterUtil.navigationFragment(router)
        // When no fragment comes back, the container stays empty and nothing else is reported.
        if(navigationFragment!=null){
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment, navigationFragment)
            transaction.hide(navigationFragment)
            transaction.show(navigationFragment)
            // commit schedules the transaction, so the fragment is attached after initData
            // returns, not immediately.
            transaction.commit()
        }
    }
}
