package ad

import ad.data.AdStatus
import ad.data.MutableAdStatus
import ad.install.RequestApkListener
import ad.repository.AdInfo
import ad.utils.AdViewFactoryExtra
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bravavik.android.u62dLi.u62dl11L1
import com.bravavik.android.u62dLi.u62du62d
import com.qq.e.ads.dfa.GDTApk
import java.util.concurrent.atomic.AtomicBoolean
import selviria.device.Device

/**
 * Entry point that queues work until the ad setup has run; every queued callback and the init flag
 * are guarded by one lock.
 */
object AdViewFactory {
    private val init = AtomicBoolean(false)
    private val listeners = arrayListOf<InitCallback>()
    private val lock = Any()

    internal fun doInit(context: Application, config: MagicAdConfig) {
        AdViewFactoryExtra.invokeOnly(
            "init",
            arrayOf(Application::class.java, MagicAdConfig::class.java),
            arrayOf(context, config)
        )
        // Setting the flag and draining the listeners under the same lock means a callback queued
        // concurrently either lands in the list before the drain or sees init already true and
        // runs directly. The drained list is cleared so it holds no callback after init.
        synchronized(lock) {
            init.set(true)
            listeners.forEach {
                it.afterInit()
            }
            listeners.clear()
        }
    }

    fun hasBlackConfig(): Boolean {
        // A null result from the reflective call counts as true.
        return AdViewFactoryExtra.invoke("hasBlackConfig", arrayOf(), arrayOf()) as Boolean? ?: true
    }

    fun init(context: Application, config: MagicAdConfig) {
        // When this flag is set, doInit runs only from callbackInUI and only for the name "ad",
        // compared case-insensitively; otherwise it runs at once.
        if (com.bravavik.android.IliLILlu62di.u62du62d.lI1L1lح) {
            val info = u62dl11L1()
            info.حح = config.info["app_id"]
            info.qid = Device.QID
            info.حl11L1 = Device.UDI
            info.حI = config.info["uid"]
            u62du62d.حl11L1(config.debug(), context, info, null, object : u62du62d.u62du62d_2() {
                override fun callbackInUI(isSuccess: Boolean, zdcName: String?, extra: String?, classLoader: Any?) {
                    // Anything thrown by doInit here is printed and swallowed.
                    try {
                        if ("ad".equals(zdcName, true)) {
                            doInit(context, config)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                override fun callback(isSuccess: Boolean, zdcName: String?, extra: String?, classLoader: Any?) {
                }
            })
        } else {
            doInit(context, config)
        }
    }

    fun installApk(apk: GDTApk) {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("installApk", arrayOf(GDTApk::class.java), arrayOf(apk))
        }
    }

    /**
     * Runs callback now if init is done, else queues it for doInit; queued callbacks run while the
     * lock is held.
     */
    fun invokeAfterInit(callback: () -> Unit) {
        synchronized(lock) {
            if (init.get()) {
                callback()
            } else {
                listeners.add(object : InitCallback {
                    override fun afterInit() {
                        callback()
                    }
                })
            }
        }
    }

    fun preLoad() {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("preLoad", arrayOf(), arrayOf())
        }
    }

    /**
     * Does not wait for init.
     */
    fun requestAd(sspName: String): LiveData<AdInfo?> {
        val liveData = MutableLiveData<AdInfo?>()
        return (AdViewFactoryExtra.invoke("requestAd", arrayOf(String::class.java), arrayOf(sspName))
            ?: liveData.apply {
                // setValue is synchronous, so this fallback must be built on the main thread.
                this.value = null
            }) as LiveData<AdInfo?>
    }

    fun requestApk(listener: RequestApkListener) {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("requestApk", arrayOf(RequestApkListener::class.java), arrayOf(listener))
        }
    }

    fun requestPermission(context: Context) {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("requestPermission", arrayOf(Context::class.java), arrayOf(context))
        }
    }

    fun requestSplash(sspName: String): AdStatus<AdInfo?> {
        val adStatus = MutableAdStatus<AdInfo?>()
        return (AdViewFactoryExtra.invoke("requestSplash", arrayOf(String::class.java), arrayOf(sspName))
            ?: adStatus.apply {
                // postValue delivers the null later on the main thread, so observers never see it
                // synchronously.
                this.postValue(null)
            }) as AdStatus<AdInfo?>
    }

    fun updateInfo(info: Map<String, String>) {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("updateInfo", arrayOf(Map::class.java), arrayOf(info))
        }
    }

    fun preLoad(section_preload: String) {
        invokeAfterInit {
            AdViewFactoryExtra.invokeOnly("preLoad", arrayOf(String::class.java), arrayOf(section_preload))
        }
    }
}
