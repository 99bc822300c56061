/*
 * Wraps a template-style native express ad from the GDT SDK as an AdView. create either claims a
 * preloaded ad from AdCache or starts a fresh one-ad request sized to the frame. loadAD places the
 * ad in a container, and the SDK load callbacks store the result. One listener per ad forwards
 * render, click, exposure and close events to the base-class callbacks and the AdManager tracker.
 * loadedAd, preloadedAd and pendingRender are shared between loadAD and the SDK callbacks, so
 * loadAD may run before or after onLoadSuccess.
 */
package selviria.ad.gdttemplate

import ad.AdView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.nativ.express2.AdEventListener
import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.ads.nativ.express2.NativeExpressADData2
import com.qq.e.ads.nativ.express2.VideoOption2
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt
import selviria.ad.AdViewFactory
import selviria.ad.cache.AdCache
import selviria.ad.frame.AdConstants
import selviria.ad.frame.AdFrameBase
import selviria.ad.manager.AdManager
import selviria.ad.repository.AdConfigManager

class GdtTemplateAd : AdFrameBase(), NativeExpressAD2.AdLoadListener {
    private var loadedAd: NativeExpressADData2? = null
    private var preloadedAd: NativeExpressADData2? = null
    /**
     * Set by loadAD when it runs before any ad has loaded; onLoadSuccess reads it to render into
     * the container as soon as the ad arrives.
     */
    private var pendingRender = false
    private val logTag = "GdtAd2"
    private val eventHandler = AdEventHandler()

    override fun create(posId: String, sspName: String, adType: Int): AdView {
        setSspName(sspName)
        setAdType(adType)
        setPosId(posId)
        setCached(false)
        // When a cached ad is claimed, super.create and the SDK request are both skipped, and only
        // the cache use is reported.
        if (tryUsePreloaded()) {
            AdConfigManager.reportApplyCache(sspName, adType, requestId(), traceId())
            return this
        } else {
            super.create(posId, sspName, adType)
            val adViewWidth = adWidth()
            val adViewHeight = adHeight()
            val adManager2 = NativeExpressAD2(AdViewFactory.app, posId, this)
            // The frame size is rounded to whole pixels, so a width of 359.6 becomes 360.
            adManager2.setAdSize(adViewWidth.roundToInt(), adViewHeight.roundToInt())
            val videoOption = VideoOption2.Builder()
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI) // WIFI 环境可自动播放
                .setAutoPlayMuted(true).setDetailPageMuted(false).setMaxVideoDuration(0).setMinVideoDuration(0)
                .build()
            adManager2.setVideoOption2(videoOption)
            // Asks for a single ad; onLoadSuccess keeps only the first element of the list.
            adManager2.loadAd(1)
        }
        return this
    }

    override fun destroy() {
        super.destroy()
        // Both ad objects are released, whichever path supplied the ad.
        loadedAd?.destroy()
        preloadedAd?.destroy()
    }

    override fun loadAD(container: ViewGroup, forceRender: Boolean) {
        super.loadAD(container, forceRender)
        AdConfigManager.getScript(sspName(), posId())?.contentObj?.let { contentObj ->
            Log.d("AdFrameLayoutProxy", "action = AdManager start")
            AdManager.AdEventTracker.trackShow(contentObj.buildTrackInfo(), container, 6)
        }
        // A preloaded ad's view is added directly without a render call, centred with wrap-content
        // size (-2). Its listener is bound here because tryUsePreloaded does not bind one.
        if (preloadedAd != null) {
            prepareContainer(container)
            container.removeAllViews()
            val lp = FrameLayout.LayoutParams(-2, -2).apply {
                this.gravity = Gravity.CENTER
            }
            bindAdListener(preloadedAd)
            container.addView(preloadedAd?.adView, lp)
            return
        } else {
            prepareContainer(container)
            // If an ad has already loaded, the container is cleared and render is called. The view
            // is attached later in onRenderSuccess. Otherwise forceRender is saved for
            // onLoadSuccess.
            loadedAd?.run {
                container.removeAllViews()
                loadedAd?.render()
            } ?: run {
                pendingRender = forceRender
            }
        }
    }

    private fun bindAdListener(adData: NativeExpressADData2?) {
        adData?.setAdEventListener(object : AdEventListener {
            override fun onAdClosed() {
                eventHandler.notifyClosed()
            }

            override fun onClick() {
                eventHandler.notifyClicked()
            }

            override fun onExposed() {
                eventHandler.notifyExposed()
            }

            override fun onRenderFail() {
                setErrorCode(404)
                setErrorMessage("GdtTemplateAd onRenderFail")
                // failCallback() returns a function, and the second pair of parentheses invokes
                // it.
                failCallback()()
                AdConfigManager.reportRenderFail(sspName(), posId(), cacheKey = cacheKey(),
                    requestId = requestId(), traceId = traceId())
            }

            override fun onRenderSuccess() {
                // Replaces whatever the current container holds with the rendered ad view.
                adContainer()?.removeAllViews()
                if (adData.adView != null) {
                    adContainer()?.addView(adData.adView)
                }
                AdConfigManager.reportRenderSuccess(sspName(), posId(),cacheKey = cacheKey(), requestId = requestId(),
                    traceId = traceId())
            }

        })
    }

    // Takes a preloaded ad out of the cache if one is available, so no other view gets it.
    private fun tryUsePreloaded(): Boolean {
        if (AdConfigManager.checkIsPreload(sspName(), posId())) {
            val preloadData = AdCache.store.remove(cacheKey())
            if (preloadData is NativeExpressADData2) {
                preloadedAd = preloadData
                setStatus(2)
                setReady(true)
                setLoading(false)
                return true
            }
            // A cache entry that is missing or of another type clears the preload state, and
            // create falls back to a normal request.
            clearPreload()
        }
        return false
    }

    override fun onLoadSuccess(list: MutableList<NativeExpressADData2>?) {
        loadedAd?.render()
        // A null or empty list is reported through failCallback with code 404, the same path used
        // for render failures.
        if ((list?.size?:0) > 0) {
            setLoading(false)
            loadedAd = list?.get(0)
            bindAdListener(loadedAd)
            successCallback()()
            // Handles the case where loadAD ran first: the saved forceRender flag triggers the
            // render now.
            if (pendingRender) {
                adContainer()?.removeAllViews()
                loadedAd?.render()
            }
        } else {
            setErrorCode(404)
            setErrorMessage("GdtTemplateAd2 ad empty")
            failCallback()()
        }
    }

    override fun onNoAD(e1: AdError?) {
        // The SDK error may be null, so the code and message passed on may be null too.
        setErrorCode(e1?.errorCode)
        setErrorMessage(e1?.errorMsg)
        failCallback()()
        AdConstants.AdStateHolder.reset()
        Log.i(logTag, String.format("onNoAD, error code: %d, error msg: %s", e1?.errorCode, e1?.errorMsg))
    }


    private inner class AdEventHandler {
        fun notifyExposed() {
            Log.i(logTag, "onADExposure")
            exposeCallback()()
            AdManager.AdEventTracker.trackExposure(adContainer())
        }

        fun notifyClosed() {
            // The container is emptied and hidden only if it currently has children. The close
            // callback and tracking run in every case.
            if (adContainer() != null && (adContainer()?.childCount ?: 0) > 0) {
                adContainer()?.removeAllViews()
                adContainer()?.visibility = View.GONE
            }

            closeCallback()()
            AdManager.AdEventTracker.trackInteraction(adContainer())
        }

        fun notifyClicked() {
            Log.i(logTag, "onADClicked")
            clickCallback()()
            AdManager.AdEventTracker.trackInteraction(adContainer())
        }
    }
}
