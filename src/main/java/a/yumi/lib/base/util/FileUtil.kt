/*
 * Builds folder paths under the external storage root in a chain: a base folder, then an app-named
 * folder, then images or cache folders. Every getter creates any missing folder before returning
 * its path. The last two methods make timestamped JPEG file names.
 */
package a.yumi.lib.base.util

import a.yumi.lib.base.R
import android.os.Environment
import java.io.File

object FileUtil {

    private fun getBasePath(): String {
        val basePath = Environment.getExternalStorageDirectory().absolutePath + "/Yumi/";
        mkdirs(basePath);
        return basePath;
    }

    fun getAppPath(): String {
        val appPath = getBasePath() + ResUtil.getResString(R.string.app_name) + "/";
        mkdirs(appPath);
        return appPath;
    }

    fun getImagePath(): String {
        val imagePath = getAppPath() + "/images/";
        mkdirs(imagePath);
        return imagePath;
    }

    fun getCachePath(): String {
        val cachePath = getAppPath() + "/cache/";
        mkdirs(cachePath);
        return cachePath;
    }

    private fun mkdirs(path: String) {
        val dir = File(path);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    fun getImgDefaultName(): String {
        // Names differ only by millisecond timestamp, so two calls in the same millisecond return
        // the same name.
        return "img_" + System.currentTimeMillis() + ".jpg";
    }

    fun getImgScreenShotName(): String {
        return "screenshot_" + System.currentTimeMillis() + ".jpg";
    }
}
