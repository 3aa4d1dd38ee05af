/*
 * Builds a signed, XOR-encoded conversion report URL from device and ad fields. Callers fill the
 * inputs with setters and then call genInfo. It joins the non-blank inputs into a query string,
 * signs them with MD5 together with the sign key, appends the signature, and encodes that with the
 * encrypt key and Base64. Finally it wraps the result with the app id, conversion type and
 * customer id into the URL. Each intermediate string stays on the object for inspection through
 * getters.
 */
package com.caldaren.bean;

import android.util.Base64;

import com.alibaba.sdk.android.tbrest.utils.StringUtils;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class UploadInfo {

    private static final String HOST = "http://trail.e.mi.com";
    private static final String PATH = "/global/test";

    private String imei;
    private String oaid;
    private long convTime;
    private String clientIp;
    private String ua;
    private long adId;
    private long appId;
    private int customerId;
    private String convType;
    private String signKey;
    private String encryptKey;

    /**
     * Output fields are written only by genInfo and have getters but no setters, so they stay null
     * until genInfo runs.
     */
    private String finalUrl;
    private String finalInfo;
    private String queryString;
    private String property;
    private String baseData;
    private String signature;


    public String getFinalUrl() {
        return finalUrl;
    }

    public String getFinalInfo() {
        return finalInfo;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getProperty() {
        return property;
    }

    public String getBaseData() {
        return baseData;
    }

    public String getSignature() {
        return signature;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public long getConvTime() {
        return convTime;
    }

    public void setConvTime(long convTime) {
        this.convTime = convTime;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getConvType() {
        return convType;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    /**
     * Parameters are added in a fixed order, imei, oaid, conv_time, client_ip, ua, ad_id, and that
     * order is part of the signed text, so reordering them changes the signature. Blank strings
     * and numbers of 0 or less are skipped. With only oaid "x" and convTime 5 set, the query
     * string is oaid=x&conv_time=5.
     */
    public UploadInfo genInfo() {
        try {
            List<String> params = new ArrayList<>();
            if (StringUtils.isNotBlank(imei)) {
                params.add("imei=" + URLEncoder.encode(imei, "UTF-8"));
            }
            if (StringUtils.isNotBlank(oaid)) {
                params.add("oaid=" + URLEncoder.encode(oaid, "UTF-8"));
            }
            if (convTime > 0) {
                params.add("conv_time=" + URLEncoder.encode(String.valueOf(convTime), "UTF-8"));
            }
            if (StringUtils.isNotBlank(clientIp)) {
                params.add("client_ip=" + URLEncoder.encode(clientIp, "UTF-8"));
            }
            if (StringUtils.isNotBlank(ua)) {
                params.add("ua=" + URLEncoder.encode(ua, "UTF-8"));
            }
            if (adId > 0) {
                params.add("ad_id=" + URLEncoder.encode(String.valueOf(adId), "UTF-8"));
            }
            // The signed text is signKey, then "&", then the URL-encoded query string, so a=1&b=2
            // is hashed as signKey&a%3D1%26b%3D2. An exception in this inner block is ignored, and
            // the later steps run with whatever queryString and signature already held. baseData
            // then gains &sign=, encrypt turns it into finalInfo, and each value placed in
            // finalUrl is URL-encoded, which also escapes any +, / and = in the Base64 text.
            try {
                //拼接成字符串
                queryString = String.join("&", params);
                //用于生成签名的字符串
                property = signKey + "&" + URLEncoder.encode(queryString, "UTF-8");
                //得到签名
                signature = getMd5Digest(property);
            } catch (Exception ignored) {
            }
            //拼接
            baseData = queryString + "&sign=" + signature;
            //对info进行加密
            finalInfo = encrypt(baseData, encryptKey);
            //拼接url
            finalUrl = HOST + PATH + "?appId=" + URLEncoder.encode(String.valueOf(appId), "UTF-8")
                    + "&info=" + URLEncoder.encode(finalInfo, "UTF-8")
                    + "&conv_type=" + URLEncoder.encode(convType, "UTF-8")
                    + "&customer_id=" + URLEncoder.encode(String.valueOf(customerId), "UTF-8");
        } catch (Exception e) {
            // An exception in the outer steps is printed and this is still returned. Outputs set
            // before the failure keep their new values, and later ones stay as they were.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * XORs each character with the key character at the same index modulo the key length, keeps
     * the low 8 bits, and Base64-encodes the bytes with DEFAULT flags. With a 3-character key,
     * index 3 reuses key[0], and 'a' (0x61) XOR 'k' (0x6B) gives 0x0A. Returns null when
     * StringUtils.isEmpty rejects either argument, and on any exception.
     */
    public static String encrypt(String originalStr, String key) {
        try {
            if (StringUtils.isEmpty(originalStr) || StringUtils.isEmpty(key)) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            char[] original = originalStr.toCharArray();
            char[] keys = key.toCharArray();
            byte[] encodedBytes = new byte[original.length];
            for (int i = 0; i < original.length; i++) {
                encodedBytes[i] = (byte) ((original[i] ^ keys[i % keys.length]) & 0xff);
            }
            String encodedStr = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
            sb.append(encodedStr);
            return sb.toString();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Writes the MD5 of the UTF-8 bytes as lowercase hex. BigInteger with signum 1 keeps the value
     * non-negative, and %032x restores the leading zeros it drops, so a digest starting with 0x00
     * still gives 32 characters. On failure, including a null input, it prints the stack trace and
     * returns an empty string.
     */
    public static String getMd5Digest(String cleanTxt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(cleanTxt.getBytes("UTF-8"));
            String md5Value = String.format("%1$032x", new BigInteger(1, md.digest()));
            return md5Value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String toString() {
        return "UploadInfo{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", convTime=" + convTime +
                ", clientIp='" + clientIp + '\'' +
                ", ua='" + ua + '\'' +
                ", adId=" + adId +
                ", appId=" + appId +
                ", customerId=" + customerId +
                ", convType='" + convType + '\'' +
                ", signKey='" + signKey + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", finalUrl='" + finalUrl + '\'' +
                ", finalInfo='" + finalInfo + '\'' +
                ", queryString='" + queryString + '\'' +
                ", property='" + property + '\'' +
                ", baseData='" + baseData + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
