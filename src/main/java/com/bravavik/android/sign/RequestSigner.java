/*
 * Builds the query string for an ad-slot request. The IMEI, OAID, Android ID, network state and
 * last known location go into JSON, which is gzipped and Base64-encoded into the md value. That
 * value is signed with SHA-1 together with the app secret, a 6-character nonce and a millisecond
 * timestamp.
 */
package com.bravavik.android.sign;

import android.location.Location;
import android.util.Base64;

import com.android.sdk.lib.common.util.CryptoUtils;
import com.bravavik.android.config.LogSwitch;
import com.bravavik.android.util.RandomStrings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import magic.oaid.MagicOAID;

import selviria.ad.AdViewFactory;
import selviria.ad.location.LocationProvider;
import selviria.device.Device;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {


    /**
     * Null or empty input gives an empty array instead of a gzip stream holding only a header. The
     * bytes are read after finish(), so the gzip trailer is already in bos.
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) return new byte[0];

        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             GZIPOutputStream gzip = new GZIPOutputStream(bos)) {
            gzip.write(data);
            gzip.finish();
            return bos.toByteArray();
        }
    }


    // Builds the signed query string: gzipped, Base64 device info plus a SHA-1 signature
    public static String buildSignedUrl(String adslotId) throws IOException, JSONException {
        String imei = Device.getIMEI();
        String oaid = MagicOAID.get(AdViewFactory.app);
        String deviceId = Device.getAndroidId();
        Location location= LocationProvider.locations.getLastLocation();
        // If no last location is known, both coordinates are sent as 0.
        double latitude=0;
        double longitude=0;
        if (location!=null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        String nt= Device.getNetworkState();
        JSONObject jo = new JSONObject();
        jo.put("imei", imei);
        jo.put("oaid", oaid);
        jo.put("device_id", deviceId);
        jo.put("api_version", "1.0.0");
        jo.put("latitude", latitude);
        jo.put("longitude", longitude);
        jo.put("nt", nt);
        // On Android, getBytes() with no argument encodes as UTF-8.
        byte[] compressed = gzipCompress(jo.toString().getBytes());
        String md = android.util.Base64.encodeToString(compressed, Base64.NO_WRAP);
        System.out.println("加密后的md: "+ URLEncoder.encode(md,"UTF-8"));
        // 获取appSecret
        String appSecret = LogSwitch.instance.getAppSecret();
        long timestamp = System.currentTimeMillis();
        String nonce = RandomStrings.randomString(6);
        String appKey=LogSwitch.instance.getAppKey();
        // The signed string uses md before URL encoding and includes appSecret. The returned query
        // leaves appSecret out, so the secret is never put in the URL.
        String input = "appSecret="+appSecret+"&md="+md+"&nonce="+nonce+"&timestamp="+timestamp;
        String signature = CryptoUtils.HASH.sha1(input);
        System.out.println("签名signature: "+signature);
        // md is URL-encoded here because Base64 output can contain +, / and =. The nonce and
        // timestamp repeat the exact values that went into the signature.
        return "appKey="+appKey+"&adslotId="+adslotId+"&md="+ URLEncoder.encode(md,"UTF-8")+"&signature="+signature + "&timestamp="+timestamp+"&nonce="+nonce;
    }
}
