/*
 * Returns the device's line-1 phone number when READ_PHONE_NUMBERS is granted, a leading "+86" is
 * removed, and the result matches the mobile pattern. Otherwise it returns an empty string.
 */
package com.bravavik.android.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

object PhoneNumberUtils {

      /**
       * Accepts exactly 11 digits: "1", two digits from the listed ranges, then eight more. For
       * example, "13800000000" passes, while "12800000000" fails.
       */
      private val phoneRegex = """^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\d{8}$""".toRegex()

      @RequiresApi(Build.VERSION_CODES.M)
      fun getPhoneNumber(context: Context): String {
            val mTelephonyMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without the permission the number is "", which fails the regex, so "" is returned.
            val phoneNumber = if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS)) {
                  if (!mTelephonyMgr.line1Number.isNullOrEmpty()) {
                        // Drops "+86" and keeps at most the next 11 characters, e.g. "+8613800000000"
                        // becomes "13800000000".
                        if (mTelephonyMgr.line1Number.startsWith("+86")) mTelephonyMgr.line1Number.substring(3).take(11) else mTelephonyMgr.line1Number
                  } else {
                        ""
                  }
            } else {
                  ""
            }
            // Numbers without "+86" are kept whole, so one with another country prefix fails here
            // and yields "".
            return if (phoneRegex.matches(phoneNumber)) phoneNumber else ""
      }
}
