// Stand-in for the Bugly crash-report SDK's strategy: keeps the values it is given.
package com.tencent.bugly

class BuglyStrategy {
    @JvmField var uploadProcess = false
    @JvmField var appChannel: String? = null
    @JvmField var appVersion: String? = null

    fun setUploadProcess(value: Boolean) {
        uploadProcess = value
    }

    fun setAppChannel(value: String) {
        appChannel = value
    }

    fun setAppVersion(value: String) {
        appVersion = value
    }
}
