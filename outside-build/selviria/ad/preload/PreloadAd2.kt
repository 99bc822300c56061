/*
 * Starts an ad preload from an AdConfig: it reports the pre-apply start, works out the ad's width
 * and height in dp from dimen resources, and arms a two-second timeout that calls onTimeout unless
 * pending has been cleared by then. On success, onPreApplySuccess or markApplySuccess runs
 * onSuccess, clears pending and reports. On failure, onLoadFailed reports and hands the config to
 * retryPreApply, which re-sends it through PreloadTracker while preapply stays above zero.
 * startPreload must run first, because every other method reads the lateinit contentObj.
 */
package selviria.ad.preload

import android.app.Activity
import android.content.res.Resources
import android.util.Log

import com.android.sdk.lib.common.BaseActivity
import com.android.sdk.lib.common.util.ScreenUtils
import com.bravavik.android.util.L11Llu62dLli

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import selviria.ad.AdViewFactory
import selviria.ad.data.AdConfig
import selviria.ad.repository.AdConfigManager

abstract class PreloadAd2 {
    lateinit var contentObj: AdConfig
    var posId:String = ""
        private set
    @Volatile
    var pending = true//是否挂起

    /**
     * Written into reportData under "yz_ly" on each retry; stays -1 unless something assigns it.
     */
    var layer = -1

    var showId : Int? = null
    var failMessage: String? = ""

    open fun startPreload(contentObj: AdConfig) {

        this.contentObj = contentObj
        posId = contentObj.posid

        //统计：预申请开始
        val preloadFlag = if (contentObj.preload != null){
            contentObj.preload!!
        }else{
            0
        }
        AdConfigManager.reportPreApply(posId,contentObj.adtype,contentObj.reportData)


        // A null width or height becomes 0, which skips its resize block below and keeps the
        // measureDp default.
        var w: Int = contentObj.width ?: 0
        var h: Int = contentObj.height ?: 0
        val dm = AdViewFactory.app.resources

        widthDp = measureDp(dm).first
        heightDp = measureDp(dm).second

        // A width of 400 keeps the default. For w=468, the dimen "dp_468" is looked up in the app
        // package. If it is missing, for example at w=480, the leading digit picks a fallback name
        // ("dp_468"), passed to L11Llu62dLli.حI. Any leading digit other than 4, 5 or 6, such as
        // w=900, falls back to "dp_720". The dimension in px is then converted back to dp.
        if (w > 0 && w != 400) {
            var identifier =
                dm.getIdentifier("dp_$w", "dimen", AdViewFactory.app.packageName)
            if (identifier <= 0) {    //处理特殊尺寸宽度
                identifier = if (w.toString().startsWith("4")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_468")
                } else if (w.toString().startsWith("5")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_500")
                } else if (w.toString().startsWith("6")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_640")
                } else {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_720")
                }
            }
            val w0 = ScreenUtils.pxToDp(dm.getDimension(identifier))
            widthDp = w0
        }

        // Same lookup for the height, where 300 keeps the default.
        if (h > 0 && h != 300) {
            var identifier =
                dm.getIdentifier("dp_$h", "dimen", AdViewFactory.app.packageName)
            if (identifier <= 0) { //处理特殊尺寸高度
                identifier = if (h.toString().startsWith("4")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_468")
                } else if (h.toString().startsWith("5")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_500")
                } else if (h.toString().startsWith("6")) {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_640")
                } else {
                    L11Llu62dLli.حI(AdViewFactory.app, "dp_720")
                }
            }
            val h0 = ScreenUtils.pxToDp(dm.getDimension(identifier))
            heightDp = h0
        }

        // After 2000 ms this only checks pending. Success does not cancel it; success just leaves
        // pending false, so onTimeout is skipped.
        GlobalScope.launch {
            //协程写法
            delay(2000)
            if (pending){
                onTimeout()
            }
        }

    }

    /**
     * Default size in dp from the "dp_300" and "dp_260" dimens. It is open, so subclasses can
     * replace it.
     */
    open fun measureDp(dm: Resources): Pair<Float, Float> {
        return Pair(
            ScreenUtils.pxToDp(
                dm.getDimension(
                    L11Llu62dLli.حI(
                        AdViewFactory.app,
                        "dp_300"
                    )
                )
            ),
            ScreenUtils.pxToDp(
                dm.getDimension(
                    L11Llu62dLli.حI(
                        AdViewFactory.app,
                        "dp_260"
                    )
                )
            )
        )
    }

    //统计：预申请成功
    fun onPreApplySuccess(result: Any) {
        // onSuccess runs before pending is cleared and before the report, and the result reaches
        // PreloadTracker last.
        onSuccess()
        pending = false
        AdConfigManager.reportPreApplySuccess(errorCode,contentObj.posid,contentObj.adtype,contentObj.reportData)
        PreloadTracker.deliver(contentObj, result)
    }

    /**
     * Hands the result on without reporting or clearing pending, so the timeout can still fire.
     */
    fun deliverResult(result: Any) {
        PreloadTracker.deliver(contentObj, result)
    }

    //统计：预申请失败
    fun onLoadFailed(showId: Int?, message: String?) {
        this.showId = showId
        this.failMessage = message
        Log.d(TAG, "加载失败 showId：${contentObj.posid} " + failMessage)
        AdConfigManager.reportPreFail(this.showId,failMessage,contentObj.posid,contentObj.adtype,contentObj.reportData)
        // Every failure tries a retry, and retryPreApply does nothing when preapply is null or 0.
        retryPreApply()
    }

    //重新预申请
    fun retryPreApply() {
        // With preapply=2, the first failure leaves 1 and retries, the second leaves 0 and
        // retries, and the third does not retry.
        if (contentObj.preapply != null && contentObj.preapply!! > 0){    //预申请次数，减一，并再发送一次预申请
            contentObj.preapply = contentObj.preapply?.minus(1)
            var mMap = mutableMapOf<String,Any>("yz_ly" to layer)
            // A null or empty map is replaced by one holding only "yz_ly". Otherwise "yz_ly"
            // overwrites its earlier value in place.
            if (contentObj.reportData.isNullOrEmpty()) {
                contentObj.reportData = mMap
            }else{
                contentObj.reportData?.put("yz_ly",layer)
            }

            PreloadTracker.retry(contentObj)
            Log.w(TAG, "执行重试 剩余preapply：${contentObj.preapply}次")

        }
    }

    val activity: Activity
        get() = AdViewFactory.activity

    val currentActivity: Activity?
        get() = BaseActivity.context

    /**
     * Sent with each success report; 0 unless assigned.
     */
    var errorCode: Int = 0
    fun noop(i: Int) { }

    //预申请成功
    var onSuccess: (() -> Unit) = { }
        private set
    //预申请超时
    var onTimeout: (() -> Unit) = {
        AdConfigManager.reportPreTimeOut(posId,contentObj.reportData)
    }
        private set

    /**
     * Set only by startPreload, so both read 0 until it has run.
     */
    var widthDp: Float = 0.0f
        private set
    var heightDp: Float = 0.0f
        private set

    //统计：预申请成功
    fun markApplySuccess() {
        // Same steps as onPreApplySuccess, but nothing is delivered to PreloadTracker.
        onSuccess()
        pending = false
        AdConfigManager.reportPreApplySuccess(errorCode,contentObj.posid,contentObj.adtype,contentObj.reportData)
    }

    companion object {
        val TAG = "adPreload"
    }

}
