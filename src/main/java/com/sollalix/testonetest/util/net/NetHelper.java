package com.sollalix.testonetest.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 
ClassName:NetHelper
Function:网络操作的辅助类
     
 */
public class NetHelper {

    /**
     * The handler is created with no Looper argument, so it binds to the constructing thread's
     * Looper. A NetHelper must therefore be built on a thread that has one, and listener callbacks
     * run on that thread.
     */
    private Handler handler = null;
    /**
     * Message codes 10 and 11. NetHelperHandler matches the same literal values, so both sides
     * must change together.
     */
    private static final int STATE_SUCCESSED = 10;
    private static final int STATE_FAILED = 11;
    /**
     * Static, so each new NetHelper overwrites it for all instances; post2Server prefixes it to
     * each request's relative url.
     */
    private static String APP_HOST_URL = null;
    /**
     * Milliseconds for the HttpURLConnection POSTs: 50 s to connect and 5 s between reads.
     */
    private static final int SET_CONNECTION_TIMEOUT = 50000;
    private static final int SET_READ_TIMEOUT = 5000;
    
    
    NetHelperListener netHelperListener;

    public NetHelper(Context mContext, NetHelperListener netHelperListener) {
        handler =  new NetHelperHandler(this);
        APP_HOST_URL = mContext.getString(R.string.app_host);
        this.netHelperListener = netHelperListener;
    }
    
    /**
     * 
     * 1、httpget
      功能说明:从get方式请求url
      参数:url          远程请求的url
      返回值:请求得到的字符串
     */
    final String getResultFormUrl(String url){
        try {
        StringBuffer sb=new StringBuffer();
        HttpGet httpRequest=null;
        // A fresh client and connection manager are built on every call. The 10*1000 settings
        // below give 10 s connect and socket timeouts instead of the class constants.
        HttpClient httpclient = getNewHttpClient();
        httpRequest = new HttpGet(url);
        String strResult="";
        httpclient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10*1000);
        httpclient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10*1000);
        HttpResponse httpResponse;
            // The body is read whatever the status code.
            httpResponse = httpclient.execute(httpRequest);
            InputStream inputStream = httpResponse.getEntity().getContent(); 
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream,HTTP.UTF_8));
            String line = null; 
            // Lines are joined without their breaks, so a body with lines "ab" and "cd" returns
            // "abcd".
            while(((line = in.readLine()) != null)) {            	
                sb.append(line);
            }
            inputStream.close(); 
            strResult = sb.toString();
            LOG.i("NetHelper", "getResult:"+strResult);
        return strResult;
        } catch (Throwable t) {
            // Checked exceptions such as IOException leave without being declared, through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * params must hold NameValuePair items for UrlEncodedFormEntity; the raw List is not
     * type-checked here.
     */
    final String getResultFormUrl(String url,List params)  {
        try {
        String strResult = "";
        HttpPost httpRequest = new HttpPost(url);
        // 设置HTTP POST请求参数必须用NameValuePair对象
        httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        HttpClient httpclient = getNewHttpClient();
        HttpResponse httpResponse = httpclient.execute(httpRequest);

        // Only a 200 reply yields the body. Any other status returns the empty string instead of
        // throwing, unlike requestDataByHttpsPost.
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            strResult = EntityUtils.toString(httpResponse.getEntity());
        }
        LOG.i("NetHelper", "getResultFormUrl-resutl:"+strResult);
        return strResult;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * 
    getSig
    功能说明:按key排序拼接参数并加上密钥，计算md5签名
     
    @param paramsMap
    @return String
     */
    private String getSig(HashMap paramsMap){
        // toArray into a String[] requires every key to be a String; any other key type throws
        // ArrayStoreException.
        String[] obj = (String[]) paramsMap.keySet().toArray(new String[]{});
        // Sorting makes the signature independent of HashMap iteration order.
        Arrays.sort(obj, new StringComparator());
        StringBuilder sb=new StringBuilder();
        for(String str:obj){
            // Pairs are joined with no separator, so keys a and b with values 1 and 2, in that
            // order, give "a=1b=2". A null value is written as "null".
            sb.append(str).append("=").append(paramsMap.get(str));
        }
        LOG.i("NetHelper","getSig"+sb.toString());
        // The fixed suffix is appended after logging, so the log shows only the sorted pairs.
        sb.append("APP_SECRET_PLACEHOLDER");
        String sSig=null;  
        try {  
            MessageDigest md = MessageDigest.getInstance("md5");  
            md.update(sb.toString().getBytes());  
            byte[] digest = md.digest();  
            // The 16-byte MD5 digest becomes hex text via CommonUtil.toHexStr.
            sSig = CommonUtil.toHexStr(digest);  
        } catch (NoSuchAlgorithmException e) {
            LOG.e("NetHelper","getSig"+e.toString());
            // On failure getString receives null as the sig value.
            sSig = null;
        }  
      
        return sSig;   
    }
    
    /**
     * 
    getString
    功能说明:将原始数据封装成json格式数据
    参数:request   MyHttpRequest类型的数据
    返回值:String类型的json数据
    @param request
    @return
     */
    final  String getString(MyHttpRequest request){
        // The signature covers getRequestDataMap, not the JSON from getResult. It is added to that
        // JSON under "sig", and the whole object is serialised as the POST body.
        JSONObject jobj=request.getResult();
        jobj.put("sig", getSig(request.getRequestDataMap()));
        return jobj.toString();
    }
    
    /**
     * 
    getNewHttpClient
     
    @return HttpClient
     */
    private static HttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            // Plain http uses port 80 and https uses 443 with the platform's default SSL socket
            // factory. The thread-safe manager lets one client serve concurrent requests.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            LOG.e("HttpClient", e.toString());
            // If setup throws, a default client is returned, so callers always get a client rather
            // than an exception.
            return new DefaultHttpClient();
        }
    }
    
    /**
     * 
    networkState
    功能说明:判断网络是否可用
     
    @param mContext
    @return Boolean        true 表示网络可用，false 表示网络不可用
     */
    public static Boolean networkState(Context mContext) {
        ConnectivityManager manger = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manger == null) {
            return false;
        }
        NetworkInfo[] info = manger.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                // Returns true as soon as any network of any type is CONNECTED; a null array or no
                // connected network gives false.
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

	/**
	 * 以multipart表单方式上传图片，返回服务器响应
	 * 
	 * @param actionUrl
	 * @param params
	 * @param bytes
	 * @return 响应内容，413时返回"413"，其它错误返回""
	 * @throws IOException
	 */
	final String postImg(String actionUrl, Map params,byte[] bytes) throws IOException {
		// On the wire, each part is preceded by "--" plus this value, and the body ends with "--"
		// plus this value plus "--".
		String BOUNDARY = "--------------et567z";
		String MULTIPART_FROM_DATA = "Multipart/form-data";
		String CONTENT_TYPE = "Content-Type"; // 内容类型

		StringBuilder sb = new StringBuilder();

		URL uri = new URL(actionUrl);
		LOG.i("postImg:actionUrl", actionUrl);
		HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
		conn.setDoInput(true); // 允许输入
		conn.setDoOutput(true); // 允许输出
		conn.setUseCaches(false);
		conn.setRequestMethod("POST"); // Post方式
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty(CONTENT_TYPE, MULTIPART_FROM_DATA + ";" + "boundary=" + BOUNDARY); // 设置内容类型

		// 拼接字符串
		if (params != null) {
			// Each map entry becomes one text part. Keys and values are cast to String, so other
			// types throw ClassCastException.
			for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
				sb.append("--");
				sb.append(BOUNDARY);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"\r\n\r\n");
				sb.append((String) entry.getValue());
				sb.append("\r\n");
			}
		}
		// Opening the output stream sends the request headers, so every setRequestProperty call
		// must come before this line.
		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		// 在封包中构建pic
		String picHead = "--" + BOUNDARY + "\r\n" + 
					"Content-Disposition: form-data;name=\"pic\";filename=\"temp.jpg\"\r\n" + 
					"Content-Type: image/jpg" + "\r\n\r\n";
		// 拼接好文本和pic的头部信息
		sb.append(picHead);
		// The text parts and the image part's header go out in one write, encoded with the
		// platform default charset.
		outStream.write(sb.toString().getBytes());
		
		// 写入图像
		outStream.write(bytes, 0, bytes.length);
		outStream.write("\r\n".getBytes());
		
		// 拼接封包末尾
		byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();// 数据结束标志
		outStream.write(end_data);
		outStream.flush();

		// 响应结果
		String response = "";
		int res = conn.getResponseCode();
		// response is reused: first as the readLine cursor, then it is set to the joined body.
		if (res == HttpURLConnection.HTTP_OK) {
			InputStream in = conn.getInputStream();
			StringBuffer sb1 = new StringBuffer();
			BufferedReader reader=new BufferedReader(new InputStreamReader(in,"utf-8")); 
			while ( null != (response = reader.readLine())) {
				sb1.append(response);
			}
			in.close();
			response = sb1.toString();
		} else if(res==HttpURLConnection.HTTP_ENTITY_TOO_LARGE){
			response="413";
		}else {
			response = "";
		}
		outStream.close();
		conn.disconnect();
		return response;
	}
    
	/**
	 * 
	readBytes
	功能说明：读取inputStream转化为byte[]
	 
	@param in 数据流
	@return byte[] in流转换出的byte数组
	@throws IOException
	 */
	    private byte[] readBytes(InputStream in) throws IOException {
	        // Reads 1024 bytes at a time until read returns -1, so a 2500-byte stream arrives in
	        // chunks of 1024, 1024 and 452.
	        byte[] b = new byte[1024];
	        ByteArrayOutputStream output = new ByteArrayOutputStream();
	        while (true) {
	            int l = in.read(b);
	
	            if (l == -1) {
	                break;
	            }
	            output.write(b, 0, l);
	        }
	        output.close();
	        return output.toByteArray();
	    }
	
	/**
	 * 
	readString
	功能说明：读取inputStream转化为string字符串
	  
	@param in inputStream数据流
	@return
	@throws IOException
	 */
	    private String readString(InputStream in) throws IOException {
	        // Decodes with the platform default charset, not with a charset taken from the
	        // response.
	        return new String(readBytes(in));
	    }


	  /**
	 * 
	requestDataByHttpPost
	功能说明：通过http发送post请求
	 
	@param url 请求的url
	@param data 请求的data数据
	@return 返回请求获得的数据
	 */
	    private String requestDataByHttpPost(String url, String data) {
	        try {
	            LOG.i("url", url);
	            // data must not be null; calling toString on it throws before any connection is
	            // made.
	            LOG.i("requestData", data.toString());
	            URL mURL = new URL(url);
	            HttpURLConnection conn = (HttpURLConnection)mURL.openConnection();
	            conn.setConnectTimeout(SET_CONNECTION_TIMEOUT);
	            conn.setReadTimeout(SET_READ_TIMEOUT);
	            conn.setUseCaches(false);
	            conn.setRequestMethod("POST");
	            conn.setDoOutput(true);
	            conn.setDoInput(true);
	            OutputStream out = conn.getOutputStream();
	            // The body is written as data's bytes in the platform default charset; no content
	            // type is set here.
	            out.write(data.getBytes());
	            out.close();
	            // Only 200 counts as success. Every other status becomes an Exception that
	            // sneakyThrow passes up unchecked to the caller.
	            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	                InputStream in = conn.getInputStream();
	                String result = readString(in);
	                LOG.i("response", result);
	                return result;
	            }
	            throw new Exception("responseCode is not 200");
	        } catch (Throwable t) {
	            throw sneakyThrow(t);
	        }
	    }

	/**
	 * 
	requestDataByHttpsPost
	功能说明：https请求的处理方法
	 
	@param url
	@param data
	@return String
	 */
	final String requestDataByHttpsPost(String url, String data) {
		try {
			LOG.i("url", url);
			LOG.i("requestData", data.toString());
			URL mURL = new URL(url);
			// The cast requires an https url; an http url yields a plain HttpURLConnection and a
			// ClassCastException.
			HttpsURLConnection conn = (HttpsURLConnection) mURL.openConnection();
			conn.setConnectTimeout(SET_CONNECTION_TIMEOUT);
			conn.setUseCaches(false);
			// The read timeout limits each wait for data, not the whole response: 5 s here against
			// 50 s to connect.
			conn.setReadTimeout(SET_READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			OutputStream out = conn.getOutputStream();
			out.write(data.getBytes());
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				String result = readString(in);
				LOG.i("response", result);
				return result;
			}
			throw new Exception("responseCode is not 200");
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
    
	
	
	/**
	 * 
	get2Server
	功能说明：通过get方式请求url
	 
	@param  url 请求的地址
	@return long
	 */
	public long get2Server(String url){
	    // The request runs later on a pool thread. This method returns at once with the
	    // TaskThread's id, and the reply reaches the listener through handler.
	    TaskThread mTaskThread = new TaskThread(this,handler, new GetResultTask(this,url));
	    ThreadPoolManager.getInstance().addTask(mTaskThread);
	    return mTaskThread.getId();
	}

	public long get2Server(String url,List list){
		TaskThread mTaskThread = new TaskThread(this,handler, new GetResultListTask(this,url,list));
		ThreadPoolManager.getInstance().addTask(mTaskThread);
		return mTaskThread.getId();
	}
	/**
	 * 
	post2Server
	功能说明：post到服务器的实现
	 
	@param httpRequest MyHttpRequest类型数据
	@return long
	 */
	public long post2Server(MyHttpRequest httpRequest){
        // concat adds no separator, so the host string or the request url must supply the slash
        // between them.
        String url =APP_HOST_URL.concat(httpRequest.getUrl());
        TaskThread mTaskThread = new TaskThread(this,handler, new HttpsPostTask(this, url, httpRequest));
        ThreadPoolManager.getInstance().addTask(mTaskThread);
        return mTaskThread.getId();
	}
	
	/**
	 * 
	postImage
	功能说明：post到服务器图片的实现
	 
	@param url
	@param map
	@param bytes
	@return long
	 */
    public long postImage(String url, java.util.Map map, byte[] bytes) {
        // Queues the upload the same way as post2Server and returns the TaskThread's id.
        TaskThread mTaskThread = new TaskThread(this,handler, new PostImageTask(this, url, map, bytes));
        ThreadPoolManager.getInstance().addTask(mTaskThread);
        return mTaskThread.getId();
    }

    /**
     * 不声明受检异常而原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable be thrown from a method that does not
        // declare it. T is inferred as RuntimeException at each call, and the RuntimeException
        // return type lets callers write throw sneakyThrow(t) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
