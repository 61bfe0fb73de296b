package a.yumi.lib.base.util.log

import android.os.Bundle
import android.util.Log
import org.json.JSONObject

/**
 * 日志工具：switched on with a tag by initLogUtil, it writes through android.util.Log under that
 * tag, and writes nothing while off.
 */
object LogUtil {
    private var isDebug = false
    private var tag = "LogUtil"

    fun initLogUtil(isDebug: Boolean, tag: String) {
        this.isDebug = isDebug
        this.tag = tag
    }

    fun loge(msg: String) {
        if (isDebug) Log.e(tag, msg)
    }

    fun logi(msg: String) {
        if (isDebug) Log.i(tag, msg)
    }

    /**
     * Logs msg and then obj as JSON: a Bundle becomes an object of its keys and values.
     */
    fun logJson(msg: String, obj: Any?) {
        val json = if (obj is Bundle) {
            JSONObject().apply { obj.keySet().forEach { put(it, JSONObject.wrap(obj.get(it))) } }
        } else {
            obj
        }
        logi("$msg $json")
    }
}
