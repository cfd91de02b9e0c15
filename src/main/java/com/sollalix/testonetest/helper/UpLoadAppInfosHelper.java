package com.sollalix.testonetest.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.AppInfo;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.UpLoadAppInfosHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.DesUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class UpLoadAppInfosHelper {
    private static final int MAX_LENGTH = 100;
    
    private boolean isUpLoad = true;
    
    private List<AppInfo> appInfos;
    private long[] threadID;
    
    private Context context;
    
    private HashMap<String, List<AppInfo>> hashMap;
    
    GetInstallAppHelper getInstallAppHelper;
    
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            hashMap = new HashMap<String, List<AppInfo>>();
            appInfos = getInstallAppHelper.getSystemAppInfo();
            appInfos.addAll(getInstallAppHelper.getUserAppInfo());
            if (appInfos != null && appInfos.size() != 0) {
                List<AppInfo> tmp = null;
                int len = appInfos.size();
                if (len >= MAX_LENGTH) {
                    int m = len / MAX_LENGTH;
                    threadID = new long[m+1];
                    for (int i = 0 ; i < m ; i ++) {
                        tmp = appInfos.subList(i * MAX_LENGTH, (i + 1) * MAX_LENGTH);
                        threadID[i] = upLoad(context, tmp);
                        hashMap.put(threadID[i] + "", tmp);
                    }
                    if (len > (m * MAX_LENGTH)) {
                        tmp = appInfos.subList(m * MAX_LENGTH, len);
                        threadID[m] = upLoad(context, tmp);
                        hashMap.put(threadID[m] + "", tmp);
                    }
                } else {
                    long threadId = upLoad(context, appInfos);
                    threadID = new long[1];
                    threadID[0] = threadId;
                    hashMap.put(threadId + "", appInfos);
                }
            } else {
                threadID = new long[1];
                threadID[0] = 0;
            }
            super.handleMessage(msg);
        };
    };
    
    private NetHelperListener netHelperListener = new NetHelperListener() {
        
        @Override
        public void getDataSuccessed(String resultStr, int threadID) {
            LOG.I("result", "UpLoadAppInfosHelper:" + resultStr);
            try {
                int result = Integer.parseInt(ParseHelper.getResultStr(resultStr));
                if (result == 1) {
                    saveAppInfos2DB(threadID);
                }
            } catch (Exception e) {
                LOG.E("UpLoadAppInfosHelper", "上报应用数据失败");
            }
        }
        
        @Override
        public void getDataFailed(int threadID) {
            LOG.E("UpLoadAppInfosHelper", "上报应用数据失败");
        }
    };
    
    /**
     * 将AppInfo变为json
     */
    private JSONObject getAppInfo2JO(Object object) throws IllegalArgumentException, IllegalAccessException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.get(object) != null) {
                String name = field.getName();
                if (!name.equals("mInstance") && (name.equals("packageName") || name.equals("appVersion") || name.equals("type") || name.equals("lastInstallTime") 
                        || name.equals("lastUpdTime"))) {
                    map.put(field.getName(), field.get(object));
                }
            }
        }
        return new JSONObject(map);
    }
    
    private String getInfos(List<AppInfo> tmp) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (AppInfo appInfo : tmp) {
                jsonArray.add(getAppInfo2JO(appInfo));
            }
        } catch (Exception e) {
            isUpLoad = false;
            LOG.E("UpLoadAppInfosHelper", "getInfos:" + e.toString());
            return null;
        }
        jsonObject.put("appInfos", jsonArray);
        jsonObject.put("systime", systime);
        return jsonObject.toJSONString();
    }
    
    private long systime;

    private UpLoadAppInfosHPP upLoadAppInfosHPP;

    private void initHttpPostParam(Context context, List<AppInfo> tmp) {
        upLoadAppInfosHPP = new UpLoadAppInfosHPP();
        upLoadAppInfosHPP.setFingermark(CommonUtil.getIMEI(context));
        upLoadAppInfosHPP.setOp(context.getString(R.string.op_appInfos));
        upLoadAppInfosHPP.setReleaseVer(CommonUtil.getReleaseVer());
        upLoadAppInfosHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
        upLoadAppInfosHPP.setVersion(CommonUtil.getAppVersionName(context));
        String infos = getInfos(tmp);
        LOG.I("infos", infos);
        String str = DesUtil.encrypt(infos, "DES_SECRET_PLACEHOLDER_A", "DES_SECRET_PLACEHOLDER_B");
        LOG.I("DesUtil:infos", str);
        upLoadAppInfosHPP.setInfos(str);
    }
    
    // Doubles embedded double quotes so a value cannot break out of its quoted SQL token
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("\"", "\"\"");
    }
    
    private void saveAppInfos2DB(int threadID) {
        if (hashMap.containsKey(threadID + "")) {
            List<AppInfo> tmp = hashMap.get(threadID + "");
            try {
                if (CustomApplication.DBHelper == null) {
                    CustomApplication.openDB(context);
                }
                for (AppInfo appInfo : tmp) {
                    String sql = "INSERT INTO \"install_app_infos\" (\"appname\",\"appversion\",\"packagename\",\"lastinstalltime\",\"lastupdtime\") VALUES (\"" 
                            + escapeSql(appInfo.getAppName()) + "\",\"" + escapeSql(appInfo.getAppVersion()) + "\",\"" + escapeSql(appInfo.getPackageName())+ "\",\"" + escapeSql(appInfo.getLastInstallTime()) + "\",\"" 
                            + escapeSql(appInfo.getLastUpdTime()) + "\")";
                    LOG.E("saveAppInfos2DB", appInfo.getAppName());
                    if (CustomApplication.DBHelper != null) {
                        CustomApplication.DBHelper.insert(sql);
                    }
                } 
            } catch (Exception e) {
                LOG.E("打开数据库失败", e.toString());
            }
        }
    }
    
    private NetHelper netHelper;
    
    private long upLoad(Context context, List<AppInfo> tmp) {
        long threadID = 0;
        initHttpPostParam(context, tmp);
        netHelper = new NetHelper(context, netHelperListener);
        try {
            MyHttpRequest request = new MyHttpRequest(upLoadAppInfosHPP, context.getString(R.string.url_appInfos));
            if (isUpLoad) {
                threadID = netHelper.post2Server(request);
            }
            
        } catch (Exception e) {
            LOG.E("上报应用数据失败", e.toString());
        }
        return threadID;
    }
    
    public long[] upLoadAll(Context context) {
        this.context = context;
        systime = System.currentTimeMillis();
        getInstallAppHelper = new GetInstallAppHelper(context);
        new Thread() {
            public void run() {
                getInstallAppHelper.help();
                handler.sendEmptyMessage(0);
                super.run();
            };
        }.start();
        return threadID;
    }
}
