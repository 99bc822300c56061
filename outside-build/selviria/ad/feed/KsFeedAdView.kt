/*
 * Shows one Kwad feed ad inside an ad frame, taking it from a preload cache when one fits and
 * otherwise loading it through the SDK. create records the slot identifiers and either adopts a
 * cached ad or starts a load request. loadAD later places whichever ad is ready into the given
 * container. The two calls can finish in either order: when loadAD comes first, renderPending lets
 * the load callback render the ad once it arrives. Click, show and dislike events from the ad go
 * to the frame callbacks and the event tracker.
 */
package selviria.ad.feed

import ad.AdView
import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.sdk.lib.common.BaseActivity
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import selviria.ad.AdViewFactory
import selviria.ad.feed.KsAdSdk.SdkManagerHolder
import selviria.ad.frame.AdFrameBase
import selviria.ad.cache.AdCache
import selviria.ad.repository.AdConfigManager
import selviria.ad.manager.AdManager

class KsFeedAdView : AdFrameBase() {

    /**
     * Ad delivered by this instance's own load request; null until onFeedAdLoad stores it.
     */
    private var loadedAd: KsFeedAd? = null
    /**
     * Ad taken from AdCache in create; when set, loadAD uses it in place of loadedAd.
     */
    private var preloadedAd: KsFeedAd? = null
    /**
     * Set only by loadAD, to its show flag, when neither ad is ready yet.
     */
    private var renderPending = false
    /**
     * Makes onAdShow run the show callback and show report at most once per instance.
     */
    private var adShown = false

    override fun create(posId: String, sspName: String, adType: Int): AdView {
        this.sspName = sspName
        this.adType = adType
        this.posId = posId

        // A cached ad skips both super.create and the load request, so the slot is complete
        // without a network call.
        if (tryUsePreloadedAd()) {
            AdConfigManager.reportApplyCache(sspName, adType, reportExtra, reportDuration)
            return this
        }
        super.create(posId, sspName, adType)

        // posId must be numeric or toLong throws NumberFormatException; width and height are
        // truncated to whole pixels, so 320.7 becomes 320.
        val scene = KsScene.Builder(posId.toLong()).build()
        scene.setAdNum(1)
        scene.setWidth(adWidth.toInt())
        scene.setHeight(adHeight.toInt())

        // If no load manager is available, nothing is requested and neither listener method ever
        // runs.
        SdkManagerHolder.getLoadManager()?.loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String) {
                errorCode = code
                errorMessage = msg
                onFailCallback.invoke()
                // Clears anything already placed, so a failed load leaves the container empty.
                container?.removeAllViews()
            }

            override fun onFeedAdLoad(ads: List<KsFeedAd>?) {
                // A null or empty result is a failure, as an error from the network is.
                if (ads.isNullOrEmpty()) {
                    onError(404, "KsFeedAd empty")
                    return
                }
                loading = false
                // Only the first ad is used, matching the single ad requested from the scene.
                loadedAd = ads[0]
                bindInteractionListener(loadedAd)
                onRenderCallback.invoke()
                // loadAD was called before the ad arrived; render it now
                if (renderPending) {
                    val container = container
                    container?.let {
                        it.removeAllViews()
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        it.addView(loadedAd?.getFeedView(it.context ?: AdViewFactory.app), layoutParams)
                    }
                    AdConfigManager.reportRenderSuccess(sspName, adType, posId, reportExtra, reportDuration)
                }
            }
        })
        return this
    }

    override fun destroy() {
        super.destroy()
    }

    override fun loadAD(container: ViewGroup, show: Boolean) {
        super.loadAD(container, show)
        val script = AdConfigManager.getScript(sspName, adType)
        script?.contentObj?.let {
            Log.d("AdFrameLayoutProxy", "action = AdManager start")
            AdManager.AdEventTracker.load(toAdParams(it), container, 12)
        }

        // The feed view needs an Activity context; swap it into the container via reflection
        if (container.context !is Activity) {
            val currentActivity = BaseActivity.context
            if (currentActivity != null) {
                val accessorClazz = View::class.java.getDeclaredField("mContext")
                accessorClazz.isAccessible = true
                accessorClazz.set(container, currentActivity)
            }
        }
        // Order of preference is the preloaded ad, then this instance's loaded ad, and otherwise
        // rendering is deferred.
        if (preloadedAd != null) {
            prepareContainer(container)
            container.removeAllViews()
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // The cached ad gets its listener here because create never bound one when it adopted
            // it.
            bindInteractionListener(preloadedAd)
            container.addView(preloadedAd?.getFeedView(container.context ?: AdViewFactory.app), layoutParams)
        } else {
            val loadedAd = loadedAd
            prepareContainer(container)
            if (loadedAd != null) {
                container.removeAllViews()
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                container.addView(loadedAd.getFeedView(container.context ?: AdViewFactory.app), layoutParams)
                AdConfigManager.reportRenderSuccess(sspName, adType, posId, reportExtra, reportDuration)
            } else {
                // With show true, a later onFeedAdLoad adds the view itself; with show false, the
                // ad is stored and nothing is shown until loadAD runs again.
                renderPending = show
            }
        }
    }

    private fun bindInteractionListener(ad: KsFeedAd?) {
        ad?.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                onClickCallback.invoke()
                AdManager.AdEventTracker.reportAdAction(container)
            }

            override fun onAdShow() {
                if (adShown) return
                onShowCallback.invoke()
                adShown = true
                AdManager.AdEventTracker.reportAdShow(container)
            }

            override fun onDislikeClicked() {
                // The dislike only empties the container; loadedAd and preloadedAd are left set.
                container?.removeAllViews()
                AdManager.AdEventTracker.reportAdAction(container)
            }

            override fun onDownloadTipsDialogDismiss() {
                // 下载提示弹窗消失
            }

            override fun onDownloadTipsDialogShow() {
                // 下载提示弹窗显示
            }
        })
    }

    /**
     * Returns true only when preloading is configured for this slot and the cache yields a
     * KsFeedAd for posId; any other result calls resetPreloadCache, and create then falls back to
     * a normal load.
     */
    private fun tryUsePreloadedAd(): Boolean {
        if (AdConfigManager.checkIsPreload(sspName, adType)) {
            val cached = AdCache.instance.take(posId)
            if (cached is KsFeedAd) {
                preloadedAd = cached
                adStatus = 2
                isPreloaded = true
                loading = false
                return true
            }
            resetPreloadCache()
        }
        return false
    }
}
