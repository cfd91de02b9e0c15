/*
 * Sends a POST whose body is a JSON object of the caller's parameters plus a sig field, over HTTPS
 * or plain HTTP depending on the URL prefix. post optionally merges device parameters first,
 * buildSignedBody converts the map and adds the MD5 signature from getSignature, and postSecure or
 * postPlain write the body and return the response text. Any status other than 200 raises an
 * exception.
 */
package com.normeria.http;

import android.content.Context;
import android.text.TextUtils;

import com.normeria.sd.json.JsonUtil;
import com.normeria.sd.util.DeviceUtil;
import com.normeria.sd.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient2 {
    private Context context;
    /**
     * The context is used only to add device parameters in post.
     */
    public HttpClient2(Context context){
        this.context = context;
    }
     /**
      * Decodes with the platform default charset.
      */
     private String readString(InputStream is) throws IOException {
        return new String(readBytes(is));
    }

    //拼接生成签名字符串，注意先后顺序，先接口字段，再密钥
    private String getSignature(HashMap params, String key){
        // Keys must be Strings and values are cast to String, so other types fail with a runtime
        // exception.
        String[] paramsKey = (String[]) params.keySet().toArray(new String[]{});
        Arrays.sort(paramsKey,new SignatureComparator(this));
        StringBuilder sb = new StringBuilder();
        for(String k:paramsKey){
            sb.append(k).append("=").append((String)params.get(k));
        }
        // The key is appended after this log line, so the logged text lacks it. Example: params
        // a=1 and b=2 in that sorted order give a=1b=2 followed by the key, then its MD5 in hex.
        Logger.debug("MyHttpClient","before Sig is " + sb.toString(),1);
        sb.append(key);
        String md5 = null;
        try{
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(sb.toString().getBytes());
            md5 = DeviceUtil.toHex(digest.digest());
        }catch (NoSuchAlgorithmException e){
            // On this failure the method returns null as the signature.
            Logger.error("MyHttpClient","getSig error is "+e.toString(),1);
        }
        return md5;
    }

    //非https的post请求,所有参数构造签名字符串放在请求体里面
    private String postPlain(String _url, String postData) throws Exception{
        Logger.debug("MyHttpClient", "HTTP post url is " + _url, 1);
        Logger.debug("MyHttpClient", "HTTP post data is " + postData.toString(), 1);
        URL url = new URL(_url);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        // Connect timeout is 50 seconds and read timeout 5 seconds; the body is sent as bytes in
        // the platform default charset.
        conn.setConnectTimeout(50000);
        conn.setReadTimeout(5000);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        OutputStream os = conn.getOutputStream();
        os.write(postData.getBytes());
        os.close();
        int rspCode = conn.getResponseCode();
        // Any other status, including other 2xx codes, throws.
        if(rspCode != 200) throw new Exception("responseCode is "+rspCode);
        String rsp = readString(conn.getInputStream());
        Logger.debug("MyHttpClient", "HTTP responsed is " + rsp, 1);
        return rsp;
    }

    private String buildSignedBody(HashMap params, String sigKey) throws JSONException{
        JSONObject reqBody = JsonUtil.toJson(params);
        // The signature is computed over the map before sig is added; an existing sig key is
        // replaced.
        reqBody.put("sig", getSignature(params, sigKey));
        return reqBody.toString();
    }

    private byte[] readBytes(InputStream is) throws IOException {
        int len;
        int size = 1024;
        byte[] buf = new byte[size];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buf, 0, size)) != -1) bos.write(buf, 0, len);
        bos.close();
        return bos.toByteArray();
    }

    //https的post请求
    public String postSecure(String _url, String postData) throws Exception {
        Logger.debug("MyHttpClient", "HTTP post url is " + _url, 1);
        Logger.debug("MyHttpClient", "HTTP post data is " + postData.toString(), 1);
        URL url = new URL(_url);
        // The cast needs an https URL; post only calls this for URLs starting with https.
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        conn.setConnectTimeout(50000);
        conn.setUseCaches(false);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        OutputStream os = conn.getOutputStream();
        os.write(postData.getBytes());
        os.close();
        int rspCode = conn.getResponseCode();
        if(rspCode != 200) throw new Exception("responseCode is "+rspCode);
        String rsp = readString(conn.getInputStream());
        Logger.debug("MyHttpClient", "HTTP responsed is " + rsp, 1);
        return rsp;
    }

    public String post(String _url, HashMap d, String key, boolean addDeviceFlag) throws Exception {
        if(TextUtils.isEmpty(_url)) throw new Exception("url is illegal");
        // Device parameters are merged before signing, so the signature covers them; the https
        // prefix check is case-sensitive.
        return addDeviceFlag ?
                _url.startsWith("https") ? postSecure(_url, buildSignedBody(DeviceUtil.addDeviceParams(context, d), key)) : postPlain(_url, buildSignedBody(DeviceUtil.addDeviceParams(context, d), key)):
                _url.startsWith("https") ? postSecure(_url, buildSignedBody(d, key)) : postPlain(_url, buildSignedBody(d, key));
    }
}
