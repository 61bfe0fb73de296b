package a.yumi.lib.base.http

/**
 * description : 下载回调接口
 */
interface DownloadListener {
    /**
     * 下载开始回调
     */
    fun onStart()

    /**
     * 下载过程
     */
    fun onProgress(progress: Int)

    /**
     * 下载完成回调 返回下载文件路径
     */
    fun onFinish(path: String)

    /**
     * 下载失败
     */
    fun onFail(errorInfo: String)
}
