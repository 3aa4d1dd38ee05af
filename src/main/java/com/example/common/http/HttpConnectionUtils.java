/*
 * Builds GraphQL endpoint URLs from a JSON request body and posts that body through the client
 * from OkHttpUtilsNoVerify.getInstance(context). It returns the response text, or an empty string
 * on failure. It also downloads a URL to a local file and runs plain GET requests. The
 * one-argument Gql call derives the URL with addRequestApi, which appends "query" or "mutation"
 * and the first field name to HOST_URL, then hands it to the three-argument overload. The GraphQL
 * and GET paths both obtain their client from the same getInstance call.
 */
package com.example.common.http;

import android.content.Context;

import com.example.common.LogUtils;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.utils.FilesUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpConnectionUtils {
    public static final String TAG = "HttpConnectionUtils";
    /**
     * Evaluated once, when the class is first loaded, so the native API host must already be
     * configured in Latte before any member is touched. The trailing "/" lets addRequestApi append
     * the type segment directly.
     */
    public static final String HOST_URL = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "graphql/android/";

    public static String httpUrlConnection_Gql(String inputParamsStr, Context context) {
        String url = addRequestApi(inputParamsStr);
        return httpUrlConnection_Gql(url, inputParamsStr, context);
    }

    public static String addRequestApi(String inputParamsStr) {
        return addRequestApi(HttpConnectionUtils.HOST_URL, inputParamsStr);
    }

    /**
     * @param hostUrl 以 "/" 结尾的 graphql 地址，其后接 query|mutation/方法名
     */
    public static String addRequestApi(String hostUrl, String inputParamsStr) {
        String requestApiType;
        String queryStr = null;
        StringBuilder stringBuilder = new StringBuilder(hostUrl);
        try {
            // Example: {"query":"mutation { login(name: \"a\") { id } }"} gives HOST_URL +
            // "mutation/login". The text contains "mutation". After the first "{" and trim it
            // reads "login(name...", and splitting at the first non-word character leaves "login".
            // Any occurrence of the word "mutation" anywhere in the query text selects the
            // mutation path.
            JSONObject paramsJsonObj = new JSONObject(inputParamsStr);
            queryStr = paramsJsonObj.getString("query");
            LogUtils.d(TAG, "queryStr:" + queryStr);
            if (queryStr.contains("mutation")) {
                requestApiType = "mutation";
            } else {
                requestApiType = "query";
            }

            // 方法名是第一个 "{" 之后的第一个字段名，其后可以是参数 "("、选择集 "{" 或 "}"
            String methodName = queryStr.substring(queryStr.indexOf("{") + 1).trim().split("\\W", 2)[0];
            stringBuilder.append(requestApiType).append("/").append(methodName);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "addRequestApi：" + e.getMessage() + "--" + queryStr);
        }
        return stringBuilder.toString();
    }

    public static String httpUrlConnection_Gql(String url, String inputParamsStr, Context context) {
        String resultJsonStr = "";
        try {
            LogUtils.e("okHttps_Gql", url + " " + inputParamsStr);
            byte[] bs = RsaHelper.encryptByPublicKey(inputParamsStr);
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            // encryptByPublicKey returns null when encryption fails; bs.length then throws, the
            // outer catch handles it, and the method returns an empty string.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("appversion", (String) Latte.getConfiguration(ConfigKeys.VERSION_JSON_STR))
                    .addHeader("Content-length", bs.length + "")
                    .addHeader("Content-Type", "application/octet-stream")
                    .post(RequestBody.create(mediaType, inputParamsStr))
                    .build();
            LogUtils.e("okHttps_Gql", url + " " + inputParamsStr);
            Response response = null;
            try {
                // When the host name cannot be resolved, it is swapped for a fixed address literal
                // and the whole request is rebuilt and retried through a recursive call. Other
                // IOExceptions fall to the outer catch.
                response = OkHttpUtilsNoVerify.getInstance(context).newCall(request).execute();
            } catch (UnknownHostException e) {
                String httpUrl = url.replace("m.api.example", "203.0.113.100");
                return httpUrlConnection_Gql(httpUrl, inputParamsStr, context);
            }

            // isContain records whether an Encrypt header was present, and isUseRSA whether it
            // parsed as true. parseBoolean gives false for anything other than "true" in any
            // letter case. Each branch reads the body as a string once.
            Boolean isContain = true;
            Boolean isUseRSA = false;
            if (response.header("Encrypt") == null) {
                isContain = false;
            } else {
                isUseRSA = Boolean.parseBoolean(response.header("Encrypt"));
            }

            if (isUseRSA) {

                if (response.body() != null) {
                    resultJsonStr = response.body().string();
                }

            } else {
                if (response.body() != null) {
                    if (isContain) {
                        resultJsonStr = response.body().string();
                    } else {
                        resultJsonStr = response.body().string();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception leaves resultJsonStr as the empty string it started with.
            e.printStackTrace();
        }
        return resultJsonStr;
    }

    /**
     * Streams the URL into fileName in 1024-byte chunks, creating missing parent directories
     * first. Errors are logged, not thrown. If the failure comes after the output stream was
     * opened, the partial file is deleted; an earlier failure leaves any file already created in
     * place.
     */
    public static void downloadFile(String strUrl, String fileName) {
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(strUrl);

            is = url.openConnection().getInputStream();
            bis = new BufferedInputStream(is);

            File file = new File(fileName);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    //noinspection ResultOfMethodCallIgnored
                    parent.mkdirs();
                }
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
            fos = new FileOutputStream(fileName);
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf, 0, 1024)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                //noinspection ResultOfMethodCallIgnored
                new File(fileName).delete();
            }
        } finally {
            // Runs whether or not the copy succeeded, so every stream that was opened gets closed.
            FilesUtils.close(bis, is);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取网络数据
     */
    public static String requestGet(Context context, String url) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            // Returns the body text, or "" when the response has no body or an IOException is
            // thrown.
            Response response = OkHttpUtilsNoVerify.getInstance(context).newCall(request).execute();
            if (response.body() != null) {
                return response.body().string();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
