/*
 * Bundles a generated request id with the slot built from the constructor's group and model ids.
 */
package selviria.ad.dsp.data

import com.qq.e.comm.util.Md5Util
import selviria.ad.device.DeviceInfo
import selviria.ad.frame.AdConstants

class AdRequest(groupId: String, modelid: String) {
    /**
     * The current time in the encoded input varies the id from call to call.
     */
    private val requestId: String =
        Md5Util.encode(AdConstants.projectId + DeviceInfo.uid + System.currentTimeMillis())
    private val slot: Slot = Slot(groupId, modelid)

}
