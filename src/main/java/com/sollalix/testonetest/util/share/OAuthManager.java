/*
 * Saves and restores the OAuth state of three share services, each in its own SharedPreferences
 * file named by the constants below. Each get method reads stored values into that service's
 * singleton, using "" when a key is absent (Sina's expiry defaults to "0"). Each save method
 * writes the given object's declared fields as strings by reflection. So the keys the getters
 * read, such as "access_token" or "accessToen", only hold data if the saved object has fields with
 * exactly those names.
 */
package com.sollalix.testonetest.util.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.testonetest.util.share.qqzone.OAuthQQZone;
import com.sollalix.testonetest.util.share.sina.OAuthSina;
import com.sollalix.testonetest.util.share.tencent.OAuthTencent;

import java.lang.reflect.Field;

public class OAuthManager {
	public final static String TENCENT_OAUTH_INFO = "tencentoauthinfo";
	public final static String SINA_OAUTH_INFO = "sinaoauthinfo";
	public final static String QQZONE_OAUTH_INFO = "qqzoneoauthinfo";
	

	public static void getTencentOAuthInfo ( Context context) { 
		SharedPreferences nShare = context.getSharedPreferences(TENCENT_OAUTH_INFO, 0); 
	    
		OAuthTencent.getInstance().setAccess_token(nShare.getString("access_token", ""));
		OAuthTencent.getInstance().setOpenid(nShare.getString("openid", ""));
	}
	public static void saveTencentOAuthInfo (Context context, Object value) throws IllegalArgumentException, IllegalAccessException { 
		SharedPreferences.Editor nEdit = context.getSharedPreferences(TENCENT_OAUTH_INFO, 0).edit( ); 
		// Every declared field, private ones included, is stored under its own name as toString();
		// a field named "mInstance" is skipped. A null field value throws NullPointerException
		// here, and commit is then not reached.
		Field[] filds = value.getClass().getDeclaredFields();
		for (Field field   : filds) {
			field.setAccessible(true);
			if (field .getName( ).equals("mInstance"))continue;
			nEdit.putString(field.getName(), field.get(value) .toString( ));
		}
		// commit writes synchronously and returns once the preferences file is updated.
		nEdit.commit( );
	}
	
	public static void getSinaOAuthInfo ( Context context) { 
		SharedPreferences nShare = context.getSharedPreferences(SINA_OAUTH_INFO, 0); 
		
		OAuthSina.getInstance().setToken(nShare.getString("accessToken", ""));
		OAuthSina.getInstance().setExpiresIn(nShare.getString("expiresIn", "0"));
	}
	public static void saveSinaOAuthInfo (Context context, Object value) throws IllegalArgumentException, IllegalAccessException { 
		SharedPreferences.Editor nEdit = context.getSharedPreferences(SINA_OAUTH_INFO, 0).edit( ); 
		Field[] filds = value.getClass().getDeclaredFields();
		for (Field field   : filds) {
			field.setAccessible(true);
			// Unlike the other two savers, only the field named "accessToken" is written, so this
			// method does not persist expiresIn.
			if (!field .getName( ).equals("accessToken"))continue;
			nEdit.putString(field.getName(), field.get(value) .toString( ));
		}
		nEdit.commit( );
	}
	
	public static void getQQZoneOAuthInfo ( Context context) { 
		SharedPreferences nShare = context.getSharedPreferences(QQZONE_OAUTH_INFO, 0); 
	    
		OAuthQQZone.getInstance().setAccessToen(nShare.getString("accessToen", ""));
		OAuthQQZone.getInstance().setOpenID(nShare.getString("openID", ""));
	}
	public static void saveQQZoneOAuthInfo (Context context, Object value) throws IllegalArgumentException, IllegalAccessException { 
		SharedPreferences.Editor nEdit = context.getSharedPreferences(QQZONE_OAUTH_INFO, 0).edit( ); 
		Field[] filds = value.getClass().getDeclaredFields();
		for (Field field   : filds) {
			field.setAccessible(true);
			if (field .getName( ).equals("mInstance"))continue;
			nEdit.putString(field.getName(), field.get(value) .toString( ));
		}
		nEdit.commit( );
	}
}
