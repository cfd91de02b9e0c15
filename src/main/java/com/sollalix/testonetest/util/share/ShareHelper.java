/*
 * Posts one text to every bound share account and reports each outcome to a ShareHelperListener.
 * The constructor loads stored tokens into the service singletons. When a picture name is given,
 * it also puts that image into the ShareImage singleton. share() starts a poster for each bound
 * service, keeps the id each poster returns in threadIDs, and marks that service as waiting.
 * shareListener maps each result id back to its service and clears its waiting flag. Once none is
 * waiting, it adds a callback with account -1. Before Sina and Tencent posts, the text gets an
 * @-mention of a brand account looked up in a local database.
 */
package com.sollalix.testonetest.util.share;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.ImageUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.file.FileUtils;
import com.sollalix.testonetest.util.share.qqzone.OAuthQQZone;
import com.sollalix.testonetest.util.share.qqzone.Share2QQZone;
import com.sollalix.testonetest.util.share.sina.OAuthSina;
import com.sollalix.testonetest.util.share.sina.Sendblog2Sina;
import com.sollalix.testonetest.util.share.tencent.OAuthTencent;
import com.sollalix.testonetest.util.share.tencent.Sendblog2Tencent;
import com.sollalix.testonetest.util.share.wechat.Share2WeChat;

import java.io.IOException;

public class ShareHelper {
	private static final String TAG = "ShareHelper";
	public static final int CONTENT_MAX_LENGTH=130;
	/**
	 * Number of services the last share() call started posts to; reset to 0 on each call.
	 */
	public static int SHARE_ACCOUNT=0;
	public static boolean isShare2SinaSuccessed=false;
	public static boolean isShare2TencentSuccessed=false;
	public static boolean isShare2QQZoneSuccessed=false;
	
	/**
	 * Static, so shared by all ShareHelper instances. Each is set when its post starts and cleared
	 * when its result arrives.
	 */
	private static boolean IS_WAITING_SINA = false;
	private static boolean IS_WAITING_TENCENT = false;
	private static boolean IS_WAITING_QQZONE = false;
	
	
	/**
	 * Marker words searched for in the content; the first match of each gets a brand mention
	 * inserted in front of it.
	 */
	private static String STR01 = "使用";
	private static String STR02 = "进行";
	private static String STR03 = "获得";
	
	private Context context;
	/**
	 * Ids returned by the posters, by slot: 0 Sina, 1 Tencent, 2 QQ Zone. Result callbacks are
	 * matched against these.
	 */
	private long[] threadIDs = new long[3];
	private ShareHelperListener shareHelperListener;
	private String sharePicName;	
	
	private ShareListener shareListener = new ShareListener() {
		@Override
		public void successed (long threadID) {

			// An id that matches neither slot 0 nor slot 1 is treated as QQ Zone.
			if (threadID == threadIDs[0] ) {
				isShare2SinaSuccessed = true;
				shareHelperListener.shareSuccessed(0);
				IS_WAITING_SINA = false;
			} else if (threadID == threadIDs[1] ) {
				isShare2TencentSuccessed = true;
				shareHelperListener.shareSuccessed(1);
				IS_WAITING_TENCENT = false;
			}else {
				shareHelperListener.shareSuccessed(2);
				IS_WAITING_QQZONE = false;
			}
			
			// Example: Sina and Tencent are bound and QQ Zone is idle. Sina's success leaves
			// Tencent waiting, so only shareSuccessed(0) fires. Tencent's later result clears the
			// last flag, so its own callback fires and then a -1 one. The -1 call is a success or
			// a failure according to that last result only.
			if (!IS_WAITING_TENCENT && !IS_WAITING_SINA && !IS_WAITING_QQZONE){
				shareHelperListener.shareSuccessed(-1);
			}
			
		}

		@Override
		public void failed(long threadID,String errCode) {
			if (threadID == threadIDs[0] ) { 
				isShare2SinaSuccessed = false;
				// Sina code "21315" clears the stored Sina token and reports tokenExpired(0)
				// instead of shareFailed(0).
				if (errCode.equals("21315")) {
					unBindingSina( ); 
					shareHelperListener.tokenExpired(0); 
				}else{
					shareHelperListener.shareFailed(0);
				}
				IS_WAITING_SINA = false;
			} else if (threadID == threadIDs[1] ) {
				isShare2TencentSuccessed = false;
				// Tencent code "37" is handled the same way, as tokenExpired(1).
				if (errCode.equals("37")) {
					unBindingTencent( ); 
					shareHelperListener.tokenExpired(1); 
				}else{
					shareHelperListener.shareFailed(1);
				}
				IS_WAITING_TENCENT = false;
			} else {
				shareHelperListener.shareFailed(2);
				IS_WAITING_QQZONE = false;
			}

			if (!IS_WAITING_TENCENT && !IS_WAITING_SINA && !IS_WAITING_QQZONE){
				shareHelperListener.shareFailed(-1);
			}
			
		}
	};

	public ShareHelper(Context context,ShareHelperListener shareHelperListener,String sharePicName) {
		this.context = context;
		this.sharePicName = sharePicName;
		this.shareHelperListener = shareHelperListener;
		OAuthManager.getSinaOAuthInfo(context.getApplicationContext());
		OAuthManager.getTencentOAuthInfo(context.getApplicationContext());
		OAuthManager.getQQZoneOAuthInfo(context.getApplicationContext( ));
		// With a null name the ShareImage bitmap is left unchanged.
		if (sharePicName!=null){
			// The cached file is tried first. If it yields no bitmap, the bundled
			// "share_picture.jpg" asset is used. If that also fails, null is stored.
			Bitmap bitmap =FileUtils.getImageFromLocal(ImageUtil.getCacheImgPath()+sharePicName,0,0);
			if (bitmap==null){
				FileUtils fileUtils=new FileUtils(context);
				try {
					bitmap=	fileUtils.getImageFromAssetsFile("share_picture.jpg");
				} catch (IOException e) {
					LOG.E(TAG,"getImageFromAssetsFile:"+e.toString());
				}
			}
			ShareImage.getInstance( ).setBitmap(bitmap);
		}
	}

	/**
	 * Returns "@" plus an account name from manufacturers_blog for the brand: column 3 for account
	 * 0, column 4 for account 1. It returns "" when no row matches, when account is any other
	 * value, or on any exception. It first matches ename with LIKE, then falls back to an exact
	 * match on name, and reads only the first row.
	 */
	private String getGuanFangBlog (int account,String named ){
		String atGuanFangBlog = "";
		Cursor dmCursor;
		try {
			if (CustomApplication.DBHelper == null) {
				CustomApplication.openDB(context.getApplicationContext());
			}
			// quotes are doubled so the name stays inside the SQL literal
			String escapedNamed = named == null ? null : named.replace("'", "''");
			dmCursor = CustomApplication.DBHelper.search("manufacturers_blog", "ename like '"+escapedNamed+"' ");
			
			LOG.E(TAG, "brandName is " + named);
			
			dmCursor.moveToFirst();
			if (dmCursor.getCount()>0  ) {
				switch (account) {
				case 0:
					atGuanFangBlog = "@" + dmCursor.getString(3);
					break;
				case 1:
					atGuanFangBlog = "@" + dmCursor.getString(4);
					break;
				default:
					break;
				}
			}else{
				dmCursor = CustomApplication.DBHelper.search("manufacturers_blog", "name ='"+escapedNamed+"' ");
				dmCursor.moveToFirst();
				if (dmCursor.getCount()>0  ) {
					switch (account) {
					case 0:
						atGuanFangBlog = "@" + dmCursor.getString(3);
						break;
					case 1:
						atGuanFangBlog = "@" + dmCursor.getString(4);
						break;
					default:
						break;
					}
				}
			}
			
			dmCursor.close();
		} catch (Exception e) {
			LOG.E(TAG, "getGuanFangBlog error is " + e.toString());
		}
		return atGuanFangBlog;
	}
	
	/**
	 * Recycles the shared bitmap, drops the ShareImage singleton, then deletes the file named
	 * sharePicName. Call it only once no post still needs the image.
	 */
	public void destroyedImage( ){
		ShareImage.getInstance( ).destroyed( );
		if (sharePicName!=null)
			FileUtils.deleteFile(sharePicName);
	}
	
	public boolean isBindingAnyAccount() {
		return isBindingSina( )||isBindingTencent( )||isBindingQQZone( );
	}

	public boolean isBindingQQZone( ){
		// Bound means a non-blank stored token; the unBinding methods set it to "", which reads as
		// unbound.
		return (OAuthQQZone.getInstance().getAccessToen() == null || OAuthQQZone.getInstance().getAccessToen().trim().length() == 0)  ?false:true;
	}
	
	public boolean isBindingSina() {
		return (OAuthSina.getInstance().getToken( )== null || OAuthSina.getInstance().getToken( ).trim().length() == 0)  ?false:true;
	}

	public boolean isBindingTencent( ){
		return (OAuthTencent.getInstance().getAccess_token( )== null || OAuthTencent.getInstance().getAccess_token( ).trim().length() == 0)  ?false:true;
	}
	
	/**
	 * Services are checked and started in order Sina, Tencent, QQ Zone. With none bound, nothing
	 * is posted and no listener callback ever fires.
	 */
	public void share (String content){
		SHARE_ACCOUNT = 0;
		if (isBindingSina( )){
			SHARE_ACCOUNT += 1;
			share2Sina( content,null);
		}
		if (isBindingTencent( )){
			SHARE_ACCOUNT += 1;
			share2Tencent(content,null);
		}
		if (isBindingQQZone( )){
			SHARE_ACCOUNT += 1;
			share2QQZone(content);
		}
	}

	public void  share2QQZone( String content){
		IS_WAITING_QQZONE = true;
		Share2QQZone share2QQZone = new Share2QQZone( context, content, shareListener );
		threadIDs[2] = share2QQZone.share( );
	}
	
	public void share2Sina(String content, String brandName) {
		IS_WAITING_SINA = true;
		String sinaContent;
		// With no brandName, the mention for the device brand from CommonUtil.getBrand goes before
		// the first STR03. Otherwise the device-brand mention goes before STR01 and brandName's
		// mention before STR02. Example: "x STR03 y" with mention "@b" becomes "x @b STR03 y". An
		// absent marker leaves the text unchanged. An empty mention still adds a space.
		if (brandName==null){
			sinaContent = content.replaceFirst(
					STR03,
					getGuanFangBlog(0 , CommonUtil.getBrand( )) + " "+STR03);
		}else{
			sinaContent = content.replaceFirst(
					STR01,
					getGuanFangBlog(0 , CommonUtil.getBrand( )) + " "+STR01
					).replaceFirst(STR02,
							getGuanFangBlog(0 , brandName) + " "+STR02);
		}
		Sendblog2Sina sendblog2Sina = new Sendblog2Sina(context,
				sinaContent, shareListener);
		threadIDs[0] = sendblog2Sina.share();
	}

	/**
	 * Same steps as share2Sina, but it reads column 4 through account 1 and stores its id in slot
	 * 1.
	 */
	public void share2Tencent(String content, String brandName) {
		IS_WAITING_TENCENT = true;
		String tencentContent;
		if ( brandName==null ){
			tencentContent = content.replaceFirst(
					STR03,
					getGuanFangBlog(1 , CommonUtil.getBrand( )) + " "+STR03);
		}else{
			tencentContent = content.replaceFirst(
					STR01,
					getGuanFangBlog(1 , CommonUtil.getBrand( )) + " "+STR01
					).replaceFirst(STR02,
							getGuanFangBlog(1 , brandName) + " "+STR02);
		}
			
		Sendblog2Tencent sendblog2Tencent = new Sendblog2Tencent(context,
				tencentContent, shareListener);
		threadIDs[1] = sendblog2Tencent.share();
	}

	/**
	 * 
	 * @return 0,成功；1,微信版本不支持；2,微信未安装
	 */
	public int share2WeiXin(Bundle data, int shareType) {
		LOG.D("testShared:", "share2WeiXin=====");
		Share2WeChat share2WeChat = new Share2WeChat( context, data, shareType );
		// The SDK version check only blocks shareType 1; any other type is shared whenever the app
		// is installed.
		final boolean api = share2WeChat.checkWxSdkVersion();
		if (share2WeChat.isWxAppInstalled( )){
			if (shareType == 1){
				if (!api )return 1;
				share2WeChat.share( );
			}else {
				share2WeChat.share( );
			}
			return 0;
		}
		return 2;
	}

	/**
	 * Clears the token in memory and persists the singleton, so a later ShareHelper also reads
	 * this account as unbound. Reflection errors are only logged.
	 */
	public void unBindingQQZone( ) {
		OAuthQQZone.getInstance( ).setAccessToen("");
		try {
			OAuthManager.saveQQZoneOAuthInfo(context,OAuthQQZone.getInstance( ));
		} catch (IllegalArgumentException e) {
			LOG.E("OAuthManager", e.toString( ));
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString( ));
		}
		
	}
	 
	public void unBindingSina() {
		OAuthSina.getInstance().setToken("");
		try {
			OAuthManager.saveSinaOAuthInfo(context,OAuthSina.getInstance( ));
		} catch (IllegalArgumentException e) {
			LOG.E("OAuthManager", e.toString( ));
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString( ));
		}
	}

	public void unBindingTencent() {
		OAuthTencent.getInstance().setAccess_token("");
		try {
			OAuthManager.saveTencentOAuthInfo(context,OAuthTencent.getInstance( ));
		} catch (IllegalArgumentException e) {
			LOG.E("OAuthManager", e.toString( ));
		} catch (IllegalAccessException e) {
			LOG.E("OAuthManager", e.toString( ));
		}
	}
}
