/*
 * Collects the installed packages that have a version name and an icon and no row in the
 * install_app_infos table, and sorts them into a system list and a user list of AppInfo. help must
 * run first: it creates both lists and fills them through initAppInfos. The getters then log and
 * return those same lists. The static isInstall checks a package name against the installed
 * packages.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.util.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取已安装应用列表
 * 
 */
public class GetInstallAppHelper {
	
	private final static String TAG = "GetInstallAppHelper";
	/**
	 * Null until help has run with a non-null context; both getters read these lists directly.
	 */
	private List<AppInfo>  systemAppInfo;
	private List<AppInfo>  userAppInfo;
	private AppInfo appInfo;
	private Context context;

	public GetInstallAppHelper(Context context){
		this.context = context;
	}
	
	/******初始化已安装应用信息，跳过已上报过的应用******/
	
	private void initAppInfos(){
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);

		if (packages != null) {
			// Opens the shared database if it is not yet open. If opening fails, the loop still
			// runs and no package counts as already reported.
			if (CustomApplication.DBHelper == null) {
				try {
					CustomApplication.openDB(context);
				} catch (Exception e){
					LOG.E("打开数据库失败", e.toString());
				}
			}
			int size = packages.size();
			for(int i= 0; i<size;i++){
				
				//没有版本号的应用不处理
				if(packages.get(i).versionName == null){
					LOG.E("versionName is null ", packages.get(i).applicationInfo.loadLabel(pm).toString());
					continue;
				}
				
				boolean isPush = false;
				if (CustomApplication.DBHelper != null) {
					Cursor cursor = null;
					try {
						// Any matching row means the package was already reported, so it is
						// skipped below. If the lookup throws, isPush stays false.
						cursor = CustomApplication.DBHelper.search("install_app_infos",
								"packagename='"+ packages.get(i).packageName + "'");
						cursor.moveToFirst();
						if(cursor.getCount() > 0){
							isPush = true;
						}
						else {
							isPush = false;
						}
						cursor.close();
						cursor = null;
					}catch (Exception e){
						LOG.E(TAG,"initAppInfos error is " + e.toString());
					}

				}

				// A package is skipped when its icon is 0 or it has already been reported.
				if(packages.get(i).applicationInfo.icon!=0&& !isPush){//有图标的
					appInfo =new AppInfo();
					appInfo.setAppName(packages.get(i).applicationInfo.loadLabel(pm).toString());
					appInfo.setAppVersion(packages.get(i).versionName);
					appInfo.setPackageName(packages.get(i).packageName);
					appInfo.setLastInstallTime(packages.get(i).firstInstallTime);
					appInfo.setLastUpdTime(packages.get(i).lastUpdateTime);
					//获取系统应用和第三方应用
					if (filterApp(packages.get(i).applicationInfo)) {//第三方应用
						appInfo.setType(1);
						userAppInfo.add(appInfo);
					} else {
						appInfo.setType(0);//系统应用
						systemAppInfo.add(appInfo);
					}
				}else {
					LOG.E("无图标应用 || 已经上报过的应用   ", packages.get(i).applicationInfo.loadLabel(pm).toString());
				}
			}
		}
	}
	
	/**
	 * 判断一个应用是否安装在系统里
	 */
	public static boolean isInstall(String packagename, Context context) {
		// Scans every installed package on each call and needs an exact, case-sensitive match on
		// packageName.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		if (packages != null) {
			for (int i=0,size = packages.size(); i<size; i++) {
				if (packages.get(i).packageName.equals(packagename)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isInstall(String packagename) {
		return isInstall(packagename, context);
	}


	/**
	 * 
	 * 已更新过的系统应用或非系统应用视为第三方应用
	 * 
	 */
	public boolean filterApp(ApplicationInfo info) {

		// A system app that has been updated has FLAG_UPDATED_SYSTEM_APP set, so it counts as a
		// user app. A system app that was never updated has only FLAG_SYSTEM and goes to the
		// system list.
		return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
				|| ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
	}

	public List<AppInfo> getSystemAppInfo() {
		for(int i=0,size = systemAppInfo.size(); i<size; i++){
			LOG.I(TAG, "systemAppInfo:" 
			+ systemAppInfo.get(i).getLastInstallTime()
			+ systemAppInfo.get(i).getAppName()
			+ systemAppInfo.get(i).getPackageName()
			+ systemAppInfo.get(i).getAppVersion()
			+ systemAppInfo.get(i).getLastUpdTime());
		}
		return systemAppInfo;
	}
	
	public List<AppInfo> getUserAppInfo() {
		for(int i=0,size = userAppInfo.size(); i<size; i++){
			LOG.I(TAG, "userAppInfo:" 
			+ userAppInfo.get(i).getLastInstallTime()
			+ userAppInfo.get(i).getAppName()
			+ userAppInfo.get(i).getPackageName()
			+ userAppInfo.get(i).getAppVersion()
			+ userAppInfo.get(i).getLastUpdTime());
		}
		return userAppInfo;
	}
	
	/**
	 * Each call starts with new lists, so results from an earlier call are dropped. With a null
	 * context nothing happens and the lists keep their earlier values.
	 */
	public void help(){
		if (context != null) {
			systemAppInfo = new ArrayList<AppInfo>();
			userAppInfo = new ArrayList<AppInfo>();

			initAppInfos();
		}
	}

}
