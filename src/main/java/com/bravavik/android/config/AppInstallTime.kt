/*
 * Reads this app's last-update and first-install times from the package manager and returns each
 * as a string of whole seconds.
 */
package com.bravavik.android.config

import com.scholar.common.BaseApplication

object AppInstallTime {

    //更新时间
    fun getLastUpdateTime(): String {
        return try {
            //10位数时间戳（秒）
            val packageInfo = BaseApplication.getApplication().packageManager.getPackageInfo(
                BaseApplication.getApplication().packageName, 0
            )
            // Integer division drops the milliseconds, e.g. 1700000000999 becomes "1700000000".
            packageInfo.lastUpdateTime.div(1000).toString()
        } catch (throwable: Throwable) {
            // The exception is rethrown unchanged, so callers must handle lookup failures
            // themselves.
            throw throwable
        }
    }

    //安装时间
    fun getFirstInstallTime(): String {
        return try {
            //10位数时间戳（秒）
            val packageInfo = BaseApplication.getApplication().packageManager.getPackageInfo(
                BaseApplication.getApplication().packageName, 0
            )
            packageInfo.firstInstallTime.div(1000).toString()
        } catch (throwable: Throwable) {
            throw throwable
        }
    }
}
