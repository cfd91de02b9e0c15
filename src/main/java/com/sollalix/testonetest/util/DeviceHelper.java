/*
 * Works out a local brand/model name and an English brand/model name for the current device when
 * the singleton is first built. Each name is looked up in the modelInfo table using Build.BRAND
 * and Build.MODEL. When no row or value is found, the raw Build values are used instead, and the
 * result is saved in the "systeminfo" preferences.
 */
package com.sollalix.testonetest.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.sollalix.testonetest.activity.CustomApplication;

public class DeviceHelper {
	private static final String TAG = "DeviceHelper";
	/**
	 * 第三方品牌、型号
	 */
	public String phoneName;
	/**
	 * 第三方英文品牌、型号
	 */
	public String enPhoneName;
	private SharedPreferences sp;
	private static DeviceHelper mInstance;
	private Context mContext;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private DeviceHelper(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("systeminfo", Context.MODE_PRIVATE);
		initDeviceInfo();
	}

	/**
	 * Unlike getPhoneName, this does not read the saved preference first; the field is empty on a
	 * new instance, so the query runs on every construction.
	 */
	private void getENPhoneName() {
		LOG.E(TAG, "enPhoneName is " + enPhoneName);
		if (TextUtils.isEmpty(enPhoneName)) {
			try {
				// Single quotes in the Build values are doubled below so they stay inside the SQL
				// string literals. The columns are then read by position, so the result depends on
				// the modelInfo column order.
				CustomApplication.openDB(mContext);
				// 查询数据库获取机型信息
				Cursor c = CustomApplication.DBHelper
						.search("modelInfo",
								"original_brandName='"
										+ android.os.Build.BRAND.replace("'", "''")
										+ "' and original_modelName='"
										+ android.os.Build.MODEL.replace("'", "''") + "'");
				c.moveToFirst();
				if (c.getCount() > 0)
					enPhoneName = c.getString(4) + " " + c.getString(5);
				c.close();

				/* 如果数据库中没有改机型则获得系统内部型号 */
				if (TextUtils.isEmpty(enPhoneName))
					// 型号已包含品牌名称
					if (android.os.Build.MODEL.contains(android.os.Build.BRAND))
						enPhoneName = CommonUtil.getModel();
					// 型号不包含品牌名称
					else
						enPhoneName = android.os.Build.BRAND
								+ android.os.Build.MODEL;

			} catch (Exception e) {
				LOG.E(TAG, "getENPhoneName error is " + e.toString());
				// The same fallback is repeated here so that a failed query still leaves a name to
				// save.
				if (TextUtils.isEmpty(enPhoneName))
					// 型号已包含品牌名称
					if (android.os.Build.MODEL.contains(android.os.Build.BRAND))
						enPhoneName = CommonUtil.getModel();
					// 型号不包含品牌名称
					else
						enPhoneName = android.os.Build.BRAND
								+ android.os.Build.MODEL;

			}
			sp.edit().putString("enPhoneName", enPhoneName).commit();

		}

	}

	/**
	 * The first context passed is kept for the life of the instance; later calls return the same
	 * object whatever context they pass.
	 */
	public static DeviceHelper getInstance(Context context) {
		if (mInstance == null)
			mInstance = new DeviceHelper(context);
		return mInstance;
	}

	/**
	 * 获得第三方品牌型号
	 */
	private void getPhoneName() {

		// A name saved on an earlier run skips the database entirely.
		phoneName = sp.getString("phoneName", "");

		if (TextUtils.isEmpty(phoneName)) {

			try {
				CustomApplication.openDB(mContext);
				// 查询数据库获取机型信息
				Cursor c = CustomApplication.DBHelper
						.search("modelInfo",
								"original_brandName='"
										+ android.os.Build.BRAND.replace("'", "''")
										+ "' and original_modelName='"
										+ android.os.Build.MODEL.replace("'", "''") + "'");
				c.moveToFirst();
				if (c.getCount() > 0) {
					// Column 6 holds the preferred name; when it is empty, columns 3 and 5 are
					// joined without a space.
					phoneName = c.getString(6);
					if (phoneName.equals("")) {
						phoneName = c.getString(3) + c.getString(5);
					}
				}
				c.close();
			} catch (Exception e) {
				LOG.E(TAG, "getPhoneName error is " + e.toString());
			}
			/* 如果数据库中没有改机型则获得系统内部型号 */
			if (TextUtils.isEmpty(phoneName))
				// 型号已包含品牌名称
				if (android.os.Build.MODEL.contains(android.os.Build.BRAND))
					phoneName = android.os.Build.MODEL;
				// 型号不包含品牌名称
				else
					phoneName = android.os.Build.BRAND + android.os.Build.MODEL;
			// The fallback runs after the try, so it covers both a missing row and a failed query.
			// Brand "Foo" with model "Foo X1" keeps "Foo X1", while brand "Foo" with model "X1"
			// gives "FooX1".
			sp.edit().putString("phoneName", phoneName).commit();

		}

	}

	private void initDeviceInfo() {
		getPhoneName();
		getENPhoneName();
	}

}
