package com.bravavik.android.util

import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {

    /**
     * Must be 16, 24 or 32 bytes for AES.
     */
    private val KEY: ByteArray = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray()

    // The first 16 bytes of encData are the IV, the rest is the cipher text.
    fun decrypt(encData: ByteArray) : String {
        val keySpec = SecretKeySpec(KEY, "AES/CBC/PKCS7Padding")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val ivByte = ByteArray(16)
        System.arraycopy(encData, 0, ivByte, 0, ivByte.size)
        val ivParameterSpec = IvParameterSpec(ivByte)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        val result = ByteArray(encData.size - 16)
        System.arraycopy(encData, 16, result, 0, result.size)
        // The plain text is decoded as UTF-8.
        return String(cipher.doFinal(result), Charset.forName("UTF8"))
    }

}
