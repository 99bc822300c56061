/*
 * Extends AdFrameBase with helpers that pass this frame's inherited identifiers to AdConfigManager
 * reports and to AdManager's event tracker under trackerKey. getCachedAd takes a preloaded ad from
 * AdCache and updates the inherited loading state.
 */
package selviria.ad.frame

import android.app.Activity
import android.util.Log
import com.android.sdk.lib.common.BaseActivity
import selviria.ad.AdViewFactory
import selviria.ad.cache.AdCache
import selviria.ad.manager.AdManager
import selviria.ad.repository.AdConfigManager

abstract class AdFrameProxy : AdFrameBase() {

    val activity: Activity get() = AdViewFactory.activity
    val baseActivity: Activity? get() = BaseActivity.context


    fun reportApplyCache() {
        AdConfigManager.reportApplyCache(posId, adType, adSource, adCodeId)
    }

    fun reportRenderSuccess() {
        AdConfigManager.reportRenderSuccess(posId, adType, adKey, adSource, adCodeId)
    }

    fun notifyAdShow() {
        AdManager.AdEventTracker.onShow(trackerKey)
    }

    fun reportRenderFail() {
        AdConfigManager.reportRenderFail(posId, adType, adKey = adKey, adSource = adSource, adCodeId = adCodeId)
    }

    fun notifyAdClose() {
        AdManager.AdEventTracker.onClose(trackerKey)
    }

    fun startAd(popAdType: Int) {
        // Tracking starts only when both the script and its contentObj are non-null; otherwise
        // nothing happens.
        AdConfigManager.getScript(posId, adType)?.apply {
            contentObj?.also {
                Log.d("AdFrameLayoutProxy", "action = AdManager start")
                AdManager.AdEventTracker.start(toStartParams(it), trackerKey, popAdType)
            }
        }
    }

    // Takes a preloaded ad from the cache and marks this frame as served from cache
    fun <T> getCachedAd(): T? {
        // Only preload-enabled positions consult the cache; any other position returns null
        // without calling onCacheMiss.
        if (AdConfigManager.checkIsPreload(posId, adType)) {
            (AdCache.get(adKey) as T?)?.let {
                status = 2
                fromCache = true
                isLoading = false
                return it
            }
            // Reached when preloading is on but the cache holds nothing for adKey.
            onCacheMiss()
        }
        return null
    }

}
