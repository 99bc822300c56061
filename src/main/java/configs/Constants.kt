package configs

object Constants {
    var USER_AGREE_STATE = false
    var START_APP_STATE = false
    var DEBUG = false
    var USER_CLICK_STATE = 0
    var PUSH_TYPE = 0

    // The channel passed to Device.init
    var QID = "xw00001"

    // The manifest's versionName
    var VERSION = "1.0.0"
    var BUGLY_APPID = ""
    var UMENG_APPID = ""
    var UDI = ""
    var UID = ""
}
