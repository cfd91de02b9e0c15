/*
 * Persists app settings, device model data and benchmark results in Android SharedPreferences and
 * rebuilds them as model objects. General settings go to the fixed file "settingparam" and device
 * and system data to "systeminfo". Test results go to a file named by the caller, or to the fixed
 * "multipletestresult" file. The result savers split an object into parts: model info always goes
 * to "systeminfo", while hardware and software parts go to the result file, each with its own
 * commit. The result getters treat a stored score of 0 as "nothing saved" and return null, so a
 * result reads back only after its hardware or software part was saved with a nonzero score.
 */
package com.sollalix.testonetest.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.testonetest.model.AppTestResult;
import com.sollalix.testonetest.model.CpuInfo;
import com.sollalix.testonetest.model.DbInfo;
import com.sollalix.testonetest.model.GraphInfo;
import com.sollalix.testonetest.model.HardInfo;
import com.sollalix.testonetest.model.HardwareTestResult;
import com.sollalix.testonetest.model.MemInfo;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.model.MultipleTestResult;
import com.sollalix.testonetest.model.SdInfo;
import com.sollalix.testonetest.model.SoftInfo;

import java.util.HashMap;

/**
 * SharedPreferences工具类，用于保存一些基础信息
 * 
 * @ClassName SettingPrefrenceUtils
 * 
 */
public class SettingPrefrenceUtils {

    /**
     * 保存本地位置信息
     *
     * @param ctx
     *            上下文
     * @param longitude
     *            经度
     * @param latitude
     *            纬度
     */
    public static void saveLocalLocation(Context ctx, String longitude, String latitude) {
        // Both coordinates go through one editor and one commit, so they are written together.
        // commit() writes synchronously on the calling thread before returning.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putString("longitude", longitude)
                .putString("latitude", latitude).commit();
    }

    /**
     * 获取本地位置信息<br>
     * Map的key："longitude"经度,"latitude"纬度
     *
     * @param ctx
     *            上下文
     * @return Map<String, String>
     */
    public static HashMap<String, String> getLocalLocationParam(Context ctx) {
        // Both values are read from the same "settingparam" file that saveLocalLocation writes.
        SharedPreferences sp = ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE);
        HashMap<String, String> localLocationMap = new HashMap<String, String>();

        // Missing values come back as empty strings, never null. The returned map always holds
        // both keys, so an unsaved location shows up as two empty strings, not as missing entries.
        String longitude = sp.getString("longitude", "");
        String latitude = sp.getString("latitude", "");

        localLocationMap.put("longitude", longitude);
        localLocationMap.put("latitude", latitude);

        return localLocationMap;
    }

    /**
     * 标记已不是第一次进入APP
     *
     * @param ctx
     *            上下文
     */
    public static void setNotFirstStarting(Context ctx) {
        // Nothing in this class sets the flag back to true once it is false, so only clearing the
        // app's data restores first-start behaviour.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
    }

    /**
     * 获取是否是第一次进入APP
     *
     * @param ctx
     *            上下文
     * @return
     */
    public static boolean getIsFirstStarting(Context ctx) {
        // The default of true makes a fresh install report a first start until setNotFirstStarting
        // has run.
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getBoolean("isFirst", true);
    }

    /**
     * 保存应用详情数据
     *
     * @param ctx
     * @param appTestResult
     * @param preName
     */
    public static void saveAppTestResult(Context ctx, AppTestResult appTestResult, String preName) {
        // Precondition: appTestResult must be non-null, because its getters are called directly.
        // The test fields go to the file named by preName. The model info goes to the shared
        // "systeminfo" file and replaces any model an earlier save of any result type stored
        // there.
        SharedPreferences sp = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // 保存所需的数据

        // 保存型号基本信息
        saveModelInfo(ctx, appTestResult.getModelInfo());
        // 保存软件信息
        saveSoftInfo(ctx, preName, appTestResult.getSoftInfo());
        // Written last, in its own commit after the model and software parts, so the three writes
        // are separate and not one atomic update. ranking is written by this saver only; the
        // hardware saver does not store it.
        sp.edit().putInt("testType", appTestResult.getTestType()).putString("koRate", appTestResult.getKoRate())
                .putLong("testID", appTestResult.getTestID()).putInt("ranking", appTestResult.getRanking()).commit();
    }

    /**
     * 获取应用详情数据
     *
     * @param ctx
     * @param PreferenceName
     * @return
     */
    public static AppTestResult getAppTestResult(Context ctx, String PreferenceName) {
        // PreferenceName must match the preName used by saveAppTestResult for the same result.
        SharedPreferences sp = ctx.getSharedPreferences(PreferenceName, Context.MODE_PRIVATE);
        // 获取所需的数据
        AppTestResult appTestResult = null;
        // Presence depends on the software part alone. If softScore is missing or 0, getSoftInfo
        // returns null, and this method returns null without reading any other key.
        SoftInfo softInfo = getSoftInfo(ctx, PreferenceName);
        if (softInfo != null) {
            appTestResult = new AppTestResult();

            appTestResult.setSoftInfo(softInfo);
            // Model info comes from "systeminfo", not from PreferenceName, so it reflects the most
            // recent save of any result type, not necessarily the one this result was saved with.
            ModelInfo modelInfo = getModelInfo(ctx);
            appTestResult.setModelInfo(modelInfo);

            // Defaults mark unsaved values: koRate reads null, testID and ranking read 0, and
            // testType reads -1.
            appTestResult.setKoRate(sp.getString("koRate", null));
            appTestResult.setTestID(sp.getLong("testID", 0));
            appTestResult.setRanking(sp.getInt("ranking", 0));
            appTestResult.setTestType(sp.getInt("testType", -1));
        }
        return appTestResult;
    }

    /**
     * 保存应用单项检测时间
     *
     * @param ctx
     * @param appTestTime
     */
    public static void saveAppTestTime(Context ctx, long appTestTime) {
        // Kept in "settingparam" under its own key, separate from the hardware and combined test
        // times.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putLong("appTestTime", appTestTime)
                .commit();
    }

    /**
     * 获取应用单项检测时间
     *
     * @param ctx
     * @return
     */
    public static long getAppTestTime(Context ctx) {
        // Returns 0 when no app test time has been saved, so callers can treat 0 as "never run".
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getLong("appTestTime", 0);
    }

    /**
     * The combined test time has its own key, so saving it leaves the app and hardware times
     * unchanged.
     */
    public static void saveMultipleTestTime(Context ctx, long multipleTestTime) {
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putLong("multipleTestTime", multipleTestTime).commit();
    }

    public static long getMultipleTestTime(Context ctx) {
        // Returns 0 when no combined test time has been saved.
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getLong("multipleTestTime", 0);
    }

    /**
     * 保存硬件测试时间
     *
     * @param ctx
     * @param hardTestTime
     */
    public static void saveHardTestTime(Context ctx, long hardTestTime) {
        // Overwrites the previous hardware test time. Only the latest value is kept.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putLong("hardTestTime", hardTestTime)
                .commit();
    }

    /**
     * 获取硬件测试时间
     *
     * @param ctx
     * @return
     */
    public static long getHardTestTime(Context ctx) {
        // Returns 0 when no hardware test time has been saved.
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getLong("hardTestTime", 0);
    }

    public static void saveMarkTime(Context ctx, long markTime) {
        // markTime is a separate long key in "settingparam". This class stores and returns it
        // without interpreting it.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putLong("markTime", markTime).commit();
    }

    public static long getMarkTime(Context ctx) {
        // Returns 0 when no mark time has been saved.
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getLong("markTime", 0);
    }

    /**
     * 保存硬件详情信息
     *
     * @param ctx
     * @param hardwareTestResult
     * @param preName
     */
    public static void saveHardwareTestResult(Context ctx, HardwareTestResult hardwareTestResult, String preName) {
        // Same layout as saveAppTestResult, with the hardware part in place of the software part.
        // If preName was also used for an app result, testType, koRate and testID are overwritten,
        // while the software keys stay in the file.
        SharedPreferences sp = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // 保存所需的数据

        // 保存型号基本信息
        saveModelInfo(ctx, hardwareTestResult.getModelInfo());
        // 保存硬件信息
        saveHardInfo(ctx, preName, hardwareTestResult.getHardInfo());

        // The hardScore committed earlier by saveHardInfo is what getHardwareTestResult checks for
        // presence. These fields alone do not make the result readable.
        sp.edit().putInt("testType", hardwareTestResult.getTestType()).putString("koRate", hardwareTestResult.getKoRate())
                .putLong("testID", hardwareTestResult.getTestID()).commit();
    }

    /**
     * 获取硬件详情信息
     *
     * @param ctx
     * @param PreferenceName
     * @return
     */
    public static HardwareTestResult getHardwareTestResult(Context ctx, String PreferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(PreferenceName, Context.MODE_PRIVATE);
        // 获取所需的数据
        HardwareTestResult hardwareTestResult = null;
        // The object is built before the check but is returned only when a hardware part with a
        // nonzero hardScore exists. Otherwise the method returns null.
        HardwareTestResult res = new HardwareTestResult();
        HardInfo hardInfo = getHardInfo(ctx, PreferenceName);
        if (hardInfo != null) {
            hardwareTestResult = res;
            hardwareTestResult.setHardInfo(hardInfo);
            hardwareTestResult.setKoRate(sp.getString("koRate", null));
            hardwareTestResult.setTestID(sp.getLong("testID", 0));
            // testType reads -1 and testID reads 0 when the keys are missing, for example when
            // only saveHardInfo was called for this file.
            hardwareTestResult.setTestType(sp.getInt("testType", -1));

            // Model info is read from the shared "systeminfo" file, as in getAppTestResult.
            ModelInfo modelInfo = getModelInfo(ctx);
            hardwareTestResult.setModelInfo(modelInfo);
        }
        return hardwareTestResult;
    }

    /**
     * 保存复合测试详情信息
     *
     * @param ctx
     * @param multipleTestResult
     */
    public static void saveMultipleTestResult(Context ctx, MultipleTestResult multipleTestResult) {
        // The file name is fixed, so only one combined result is kept. Each save overwrites the
        // previous one key by key, and parts passed as null keep their old values.
        String preName = "multipletestresult";

        SharedPreferences sp = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // 保存所需的数据

        // 保存硬件信息
        saveHardInfo(ctx, preName, multipleTestResult.getHardInfo());
        // 保存软件信息
        saveSoftInfo(ctx, preName, multipleTestResult.getSoftInfo());

        // Model info goes to "systeminfo" as for the other result types, replacing the model
        // stored by any earlier save.
        saveModelInfo(ctx, multipleTestResult.getModelInfo());

        // totalScore is stored only for combined results. ranking is not stored here.
        sp.edit().putInt("testType", multipleTestResult.getTestType())
                .putInt("totalScore", multipleTestResult.getTotalScore()).putLong("testID", multipleTestResult.getTestID())
                .putString("koRate", multipleTestResult.getKoRate()).commit();
    }

    /**
     * 获取复合测试详情信息
     *
     * @param ctx
     * @return
     */
    public static MultipleTestResult getMultipleTestResult(Context ctx) {
        String preName = "multipletestresult";
        SharedPreferences sp = ctx.getSharedPreferences(preName, Context.MODE_PRIVATE);
        // 获取所需的数据
        MultipleTestResult multipleTestResult = null;
        MultipleTestResult res = new MultipleTestResult();

        // The plain fields are read before the presence check. If no hardware part is found, they
        // are discarded and null is returned.
        res.setKoRate(sp.getString("koRate", null));
        res.setTestID(sp.getLong("testID", 0));
        res.setTestType(sp.getInt("testType", -1));
        res.setTotalScore(sp.getInt("totalScore", 0));

        // Presence depends on hardScore only. A combined result with software data but a hardScore
        // of 0 reads back as null.
        HardInfo hardInfo = getHardInfo(ctx, preName);
        if (hardInfo != null) {
            multipleTestResult = res;
            multipleTestResult.setHardInfo(hardInfo);

            // The software part can still be null here when softScore is 0, so a returned result
            // may carry hardware data with no software part.
            SoftInfo softInfo = getSoftInfo(ctx, preName);

            multipleTestResult.setSoftInfo(softInfo);

            ModelInfo modelInfo = getModelInfo(ctx);
            multipleTestResult.setModelInfo(modelInfo);
        }
        return multipleTestResult;
    }

    /**
     * 保存CPU型号信息
     *
     * @param ctx
     * @param cpuModel
     */
    public static void saveCPUModel(Context ctx, String cpuModel) {
        // The CPU and GPU strings share the "systeminfo" file with the device model fields, each
        // under its own key.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("cpuModel", cpuModel).commit();
    }

    /**
     * 获取CPU型号信息
     *
     * @param ctx
     * @return
     */
    public static String getCPUModel(Context ctx) {
        // Returns "" when no CPU model has been saved. The other CPU and GPU getters below use the
        // same fallback.
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("cpuModel", "");
    }

    /**
     * 保存CPU频率信息
     *
     * @param ctx
     * @param cpuRate
     */
    public static void saveCPURate(Context ctx, String cpuRate) {
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("cpuRate", cpuRate).commit();
    }

    /**
     * 获取CPU频率信息
     *
     * @param ctx
     * @return
     */
    public static String getCPURate(Context ctx) {
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("cpuRate", "");
    }

    /**
     * 保存GPU版本号
     *
     * @param ctx
     * @param version
     */
    public static void saveGPUVersion(Context ctx, String version) {
        // Stored under the bare key "version" in "systeminfo", apart from the releaseVer key that
        // saveModelInfo writes.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("version", version).commit();
    }

    /**
     * 获取GPU版本号
     *
     * @param ctx
     * @return
     */
    public static String getGPUVersion(Context ctx) {
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("version", "");
    }

    /**
     * 保存GPU供应商
     *
     * @param ctx
     * @param vendor
     */
    public static void saveGPUVendor(Context ctx, String vendor) {
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("vendor", vendor).commit();
    }

    /**
     * 获取GPU供应商
     *
     * @param ctx
     * @return
     */
    public static String getGPUVendor(Context ctx) {
        // Returns "" when no GPU vendor has been saved.
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("vendor", "");
    }

    /**
     * 保存GPU渲染器
     *
     * @param ctx
     * @param renderer
     */
    public static void saveGPURenderer(Context ctx, String renderer) {
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("renderer", renderer).commit();
    }

    /**
     * 获取GPU渲染器
     *
     * @param ctx
     * @return
     */
    public static String getGPURenderer(Context ctx) {
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("renderer", "");
    }

    /**
     * 保存用户IMEI码
     *
     * @param ctx
     * @param myIMEI
     */
    public static void saveMyImei(Context ctx, String myIMEI) {
        // The IMEI is stored as a plain string in "settingparam". getMyImei returns "" when it has
        // not been saved.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putString("myImei", myIMEI).commit();
    }

    /**
     * 获取用户IMEI码
     *
     * @param ctx
     * @return
     */
    public static String getMyImei(Context ctx) {
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getString("myImei", "");
    }

    /**
     * 保存用户地理位置信息
     *
     * @param ctx
     * @param strLocation
     */
    public static void saveStrLocation(Context ctx, String strLocation) {
        // This free-text location is separate from the longitude and latitude pair written by
        // saveLocalLocation.
        ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).edit().putString("strLocation", strLocation).commit();
    }

    /**
     * 获取用户地理位置信息
     *
     * @param ctx
     * @return
     */
    public static String getStrLocation(Context ctx) {
        // Unlike the other getters, the fallback here is a fixed non-empty label, so callers
        // cannot detect an unsaved location by checking for an empty string.
        return ctx.getSharedPreferences("settingparam", Context.MODE_PRIVATE).getString("strLocation", "未知位置");
    }

    /**
     * 保存硬件设备信息
     *
     * @param ctx
     * @param modelInfo
     */
    public static void saveModelInfo(Context ctx, ModelInfo modelInfo) {
        SharedPreferences sp = ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE);
        // A null modelInfo writes nothing and leaves the previous model values in place, which
        // later result getters will still return.
        if (modelInfo != null) {
            // All fields go in one commit. screenSize is a double, which SharedPreferences cannot
            // store directly, so it is saved in string form (5.5 becomes "5.5") and parsed back by
            // getModelInfo.
            sp.edit().putInt("relationId", modelInfo.getRelationId()).putInt("brandId", modelInfo.getBrandId())
                    .putInt("modelId", modelInfo.getModelId()).putString("brandName", modelInfo.getBrandName())
                    .putString("syspfName", modelInfo.getSyspfName()).putString("modelName", modelInfo.getModelName())
                    .putInt("dpiWidth", modelInfo.getDpiWidth()).putInt("dpiHeight", modelInfo.getDpiHeight())
                    .putString("screenSize", "" + modelInfo.getScreenSize())
                    .putString("smallPicUrl", modelInfo.getSmallPicUrl())
                    .putString("middlePicUrl", modelInfo.getMiddlePicUrl())
                    .putString("bigPicUrl", modelInfo.getBigPicUrl())
                    .putString("type", modelInfo.getType()).putInt("cpu", modelInfo.getCpu())
                    .putInt("cpuNum", modelInfo.getCpuNum())
                    .putString("cpuType", modelInfo.getCpuType()).putString("cpuChip", modelInfo.getCpuChip())
                    .putInt("ram", modelInfo.getRam()).putString("aliasName", modelInfo.getAliasName())
                    .putString("aliasNameCh", modelInfo.getAliasNameCh()).putString("releaseVer", modelInfo.getReleaseVer())
                    .commit();
        }
    }

    /**
     * 获取硬件设备信息
     *
     * @param ctx
     * @return
     */
    public static ModelInfo getModelInfo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE);
        // Always returns a filled object, never null. Unsaved fields come back as 0 or "", so a
        // missing model looks like a model with empty values.
        ModelInfo modelInfo = new ModelInfo();
        modelInfo.setRelationId(sp.getInt("relationId", 0));
        modelInfo.setBrandId(sp.getInt("brandId", 0));
        modelInfo.setModelId(sp.getInt("modelId", 0));
        modelInfo.setBrandName(sp.getString("brandName", ""));
        modelInfo.setSyspfName(sp.getString("syspfName", ""));
        modelInfo.setModelName(sp.getString("modelName", ""));
        modelInfo.setDpiHeight(sp.getInt("dpiHeight", 0));
        modelInfo.setDpiWidth(sp.getInt("dpiWidth", 0));
        // When nothing is saved, the default "4.0" parses to 4.0. A stored "5.5" parses to 5.5.
        // Any other string that is not a number would make Double.parseDouble throw
        // NumberFormatException.
        modelInfo.setScreenSize(Double.parseDouble(sp.getString("screenSize", "4.0")));
        modelInfo.setSmallPicUrl(sp.getString("smallPicUrl", ""));
        modelInfo.setMiddlePicUrl(sp.getString("middlePicUrl", ""));
        modelInfo.setBigPicUrl(sp.getString("bigPicUrl", ""));

        modelInfo.setType(sp.getString("type", ""));
        modelInfo.setCpu(sp.getInt("cpu", 0));
        modelInfo.setCpuNum(sp.getInt("cpuNum", 0));
        modelInfo.setCpuType(sp.getString("cpuType", ""));
        modelInfo.setCpuChip(sp.getString("cpuChip", ""));
        modelInfo.setRam(sp.getInt("ram", 0));
        modelInfo.setAliasName(sp.getString("aliasName", ""));
        modelInfo.setAliasNameCh(sp.getString("aliasNameCh", ""));
        modelInfo.setReleaseVer(sp.getString("releaseVer", ""));
        return modelInfo;
    }

    /**
     * 保存目标URL及其对应的ID和type
     *
     * @param ctx
     * @param targetUrl
     * @param id
     * @param type
     */
    public static void saveTargetUrl(Context ctx, String targetUrl, int id, int type) {
        // Only one target is kept at a time: each save replaces the URL, id and type together in
        // one commit.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("targetUrl", targetUrl)
                .putInt("targetUrl_ID", id).putInt("targetUrl_Type", type).commit();
    }

    /**
     *
     * 按id和type获取目标URL，不匹配时返回空串
     *
     * @param id
     * @param type
     * @return
     */
    public static String getTargetUrl(Context ctx, int id, int type) {

        SharedPreferences sp = ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE);
        // Both id and type must match the last save. Example: after saveTargetUrl(ctx, u, 12, 3),
        // a call with (12, 3) returns u, and a call with (12, 1) returns "". With nothing saved,
        // id and type default to 0, so a request for (0, 0) passes the check but still gets ""
        // from the URL default.
        if (sp.getInt("targetUrl_ID", 0) == id && sp.getInt("targetUrl_Type", 0) == type)
            return sp.getString("targetUrl", "");
        else
            return "";

    }

    /**
     * 保存最新启动信息的时间
     *
     * @param ctx
     * @param startTime
     */
    public static void saveStartTime(Context ctx, int startTime) {
        // Stored as an int, while the test times in "settingparam" are longs.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putInt("startTime", startTime).commit();
    }

    /**
     * 获取最新启动信息的时间
     *
     * @param ctx
     * @return
     */
    public static int getStartTime(Context ctx) {
        // Returns 0 when no start time has been saved.
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getInt("startTime", 0);
    }

    /**
     * 保存启动信息的时间
     *
     * @param ctx
     * @param startTimes
     */
    public static void saveStartTimes(Context ctx, String startTimes) {
        // startTimes is a string key, separate from the int startTime key. This class does not
        // parse its contents.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("startTimes", startTimes).commit();
    }

    /**
     * 获取启动信息的时间
     *
     * @param ctx
     * @return
     */
    public static String getStartTimes(Context ctx) {
        // Returns "" when nothing has been saved.
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("startTimes", "");
    }

    /**
     *
     * <br>
     * 功能简述: 保存硬件检测标记
     *
     *
     * @param ctx
     * @param markUpLoadHard
     */
    public static void saveMarkUpLoadHard(Context ctx, String markUpLoadHard) {
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("markUpLoadHard", markUpLoadHard)
                .commit();
    }

    /**
     *
     * <br>
     * 功能简述: 获取硬件检测标记
     *
     * @return
     */
    public static String getMarkUpLoadHard(Context ctx) {
        // The fallback is the string "0", not "", so callers comparing with "0" treat an unsaved
        // mark the same as a saved "0".
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("markUpLoadHard", "0");
    }

    /**
     * 保存手机型号图片
     *
     * @param ctx
     * @param modelpicurl
     */
    public static void saveModelpicurl(Context ctx, String modelpicurl) {
        // Stored under "modelpicurl", separate from the three picture URLs that saveModelInfo
        // writes.
        ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).edit().putString("modelpicurl", modelpicurl)
                .commit();
    }

    /**
     * 获取手机型号图片
     *
     * @param ctx
     * @return
     */
    public static String getModelPicUrl(Context ctx) {
        return ctx.getSharedPreferences("systeminfo", Context.MODE_PRIVATE).getString("modelpicurl", "");
    }

    /**
     * 保存硬件检测项
     *
     * @param ctx
     * @param preFerenceName
     * @param hardInfo
     */
    public static void saveHardInfo(Context ctx, String preFerenceName, HardInfo hardInfo) {
        // Works on any file name, so one file can hold a hardware part next to a software part, as
        // "multipletestresult" does.
        SharedPreferences sp = ctx.getSharedPreferences(preFerenceName, Context.MODE_PRIVATE);
        // A null hardInfo writes nothing, not even the scores, so any earlier hardware data in the
        // file is kept.
        if (hardInfo != null) {
            // The scores are committed first. Then each sub-part is saved into the same file with
            // its own commit, and a null sub-part is skipped, keeping its old values.
            sp.edit().putInt("cpuScore", hardInfo.getCpuScore()).putInt("graphScore", hardInfo.getGraphScore())
                    .putInt("sdScore", hardInfo.getSdScore()).putInt("memScore", hardInfo.getMemScore())
                    .putInt("dbScore", hardInfo.getDbScore()).putInt("respScore", hardInfo.getRespScore())
                    .putInt("hardScore", hardInfo.getHardScore()).commit();

            // 保存cpu信息
            saveCpuInfo(ctx, preFerenceName, hardInfo.getCpuInfo());
            // 保存图像信息
            saveGraphInfo(ctx, preFerenceName, hardInfo.getGraphInfo());
            // 保存sd卡信息
            saveSdInfo(ctx, preFerenceName, hardInfo.getSdInfo());
            // 保存内存信息
            saveMemInfo(ctx, preFerenceName, hardInfo.getMemInfo());
            // 保存数据库信息
            saveDbInfo(ctx, preFerenceName, hardInfo.getDbInfo());
        }
    }

    /**
     * 获取硬件检测结果
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static HardInfo getHardInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        HardInfo res = new HardInfo();
        HardInfo hardInfo = null;

        // hardScore alone decides whether a hardware part exists. The other scores are not
        // checked.
        int hardScore = sp.getInt("hardScore", 0);

        // A stored hardScore of 0 counts the same as a missing one, so a hardware part whose total
        // score is 0 reads back as null.
        if (hardScore == 0) {
            hardInfo = null;
        } else {
            hardInfo = res;
            hardInfo.setCpuScore(sp.getInt("cpuScore", 0));
            hardInfo.setGraphScore(sp.getInt("graphScore", 0));
            hardInfo.setSdScore(sp.getInt("sdScore", 0));
            hardInfo.setMemScore(sp.getInt("memScore", 0));
            hardInfo.setDbScore(sp.getInt("dbScore", 0));
            hardInfo.setRespScore(sp.getInt("respScore", 0));
            hardInfo.setHardScore(sp.getInt("hardScore", 0));

            // 获取cpu信息
            CpuInfo cpuInfo = getCpuInfo(ctx, preferenceName);
            // The sub-parts are never null here: each getter builds an object with 0 defaults,
            // even if that part was never saved.
            hardInfo.setCpuInfo(cpuInfo);
            // 获取图像信息
            GraphInfo graphInfo = getGraphInfo(ctx, preferenceName);
            hardInfo.setGraphInfo(graphInfo);
            // 获取sd卡信息
            SdInfo sdInfo = getSdInfo(ctx, preferenceName);
            hardInfo.setSdInfo(sdInfo);
            // 获取内存信息
            MemInfo memInfo = getMemInfo(ctx, preferenceName);
            hardInfo.setMemInfo(memInfo);
            // 获取数据库信息
            DbInfo dbInfo = getDbInfo(ctx, preferenceName);
            hardInfo.setDbInfo(dbInfo);
        }
        return hardInfo;
    }

    /**
     *
     * <br>
     * 功能简述: 保存软件检测项
     *
     *
     * @param ctx
     * @param keyName
     * @param softInfo
     */
    public static void saveSoftInfo(Context ctx, String keyName, SoftInfo softInfo) {
        // Writes into the file named keyName. Result savers pass the same name they use for their
        // own fields.
        SharedPreferences sp = ctx.getSharedPreferences(keyName, Context.MODE_PRIVATE);
        // A null softInfo writes nothing and leaves any earlier software counts in the file.
        if (softInfo != null) {
            sp.edit().putInt("softScore", softInfo.getSoftScore()).putInt("passTotal", softInfo.getPassTotal())
                    .putInt("optimizeTotal", softInfo.getOptimizeTotal()).putInt("failTotal", softInfo.getFailTotal())
                    .commit();
        }
    }

    /**
     * 获取软件检测项
     *
     * @param ctx
     * @param keyName
     * @return
     */
    public static SoftInfo getSoftInfo(Context ctx, String keyName) {
        SharedPreferences sp = ctx.getSharedPreferences(keyName, Context.MODE_PRIVATE);
        SoftInfo softInfo = null;
        int softScore = sp.getInt("softScore", 0);
        // Same presence rule as getHardInfo: a missing or 0 softScore means no software part. The
        // key name and score are passed to LOG.E, and null is returned.
        if (softScore == 0) {
            LOG.E("softScore", "" + softScore);
            softInfo = null;
        } else {
            // The four counts are read only after softScore is known to be nonzero. Missing counts
            // read as 0.
            softInfo = new SoftInfo();
            softInfo.setFailTotal(sp.getInt("failTotal", 0));
            softInfo.setSoftScore(sp.getInt("softScore", 0));
            softInfo.setOptimizeTotal(sp.getInt("optimizeTotal", 0));
            softInfo.setPassTotal(sp.getInt("passTotal", 0));
        }
        return softInfo;
    }

    /**
     * 保存cpu指数信息
     *
     * @param ctx
     * @param preferenceName
     * @param cpuInfo
     */
    public static void saveCpuInfo(Context ctx, String preferenceName, CpuInfo cpuInfo) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // A null cpuInfo is skipped, keeping the earlier values. Otherwise the four CPU values go
        // in one commit.
        if (cpuInfo != null) {
            sp.edit().putInt("cpuFloat", cpuInfo.getCpuFloat()).putInt("cpuInt", cpuInfo.getCpuInt())
                    .putInt("cpuDepthPi", cpuInfo.getCpuDepthPi()).putInt("cpuCode", cpuInfo.getCpuCode()).commit();
        }
    }

    /**
     * 获取cpu指数信息
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static CpuInfo getCpuInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Never returns null. Keys that are missing read as 0.
        CpuInfo cpuInfo = new CpuInfo();
        cpuInfo.setCpuCode(sp.getInt("cpuCode", 0));
        cpuInfo.setCpuDepthPi(sp.getInt("cpuDepthPi", 0));
        cpuInfo.setCpuFloat(sp.getInt("cpuFloat", 0));
        cpuInfo.setCpuInt(sp.getInt("cpuInt", 0));
        return cpuInfo;
    }

    /**
     * 保存图像指数信息
     *
     * @param ctx
     * @param preferenceName
     * @param graphInfo
     */
    public static void saveGraphInfo(Context ctx, String preferenceName, GraphInfo graphInfo) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (graphInfo != null) {
            // A null graphInfo is skipped. Otherwise the 2D and 3D values are written together.
            sp.edit().putInt("graph2d", graphInfo.getGraph2d()).putInt("graph3d", graphInfo.getGraph3d()).commit();
        }
    }

    /**
     * 获取图像指数信息
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static GraphInfo getGraphInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Never returns null. Missing graph2d or graph3d values read as 0.
        GraphInfo graphInfo = new GraphInfo();
        graphInfo.setGraph2d(sp.getInt("graph2d", 0));
        graphInfo.setGraph3d(sp.getInt("graph3d", 0));

        return graphInfo;
    }

    /**
     * 保存Sd卡信息
     *
     * @param ctx
     * @param preferenceName
     * @param sdInfo
     */
    public static void saveSdInfo(Context ctx, String preferenceName, SdInfo sdInfo) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (sdInfo != null) {
            // A null sdInfo is skipped. Otherwise the write and read values go in one commit.
            sp.edit().putInt("sdWrite", sdInfo.getSdWrite()).putInt("sdRead", sdInfo.getSdRead()).commit();
        }
    }

    /**
     * 获取sd卡信息
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static SdInfo getSdInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Never returns null. Missing sdRead or sdWrite values read as 0.
        SdInfo sdInfo = new SdInfo();
        sdInfo.setSdRead(sp.getInt("sdRead", 0));
        sdInfo.setSdWrite(sp.getInt("sdWrite", 0));
        return sdInfo;
    }

    /**
     * 保存内存速度信息
     *
     * @param ctx
     * @param preferenceName
     * @param memInfo
     */
    public static void saveMemInfo(Context ctx, String preferenceName, MemInfo memInfo) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (memInfo != null) {
            // A null memInfo is skipped. Otherwise the write and read values go in one commit.
            sp.edit().putInt("memWrite", memInfo.getMemWrite()).putInt("memRead", memInfo.getMemRead()).commit();
        }
    }

    /**
     * 获取内存速度信息
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static MemInfo getMemInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Never returns null. Missing memRead or memWrite values read as 0.
        MemInfo memInfo = new MemInfo();
        memInfo.setMemRead(sp.getInt("memRead", 0));
        memInfo.setMemWrite(sp.getInt("memWrite", 0));
        return memInfo;
    }

    /**
     * 保存数据库信息
     *
     * @param ctx
     * @param preferenceName
     * @param dbInfo
     */
    public static void saveDbInfo(Context ctx, String preferenceName, DbInfo dbInfo) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (dbInfo != null) {
            // A null dbInfo is skipped. Otherwise the four values go in one commit.
            sp.edit().putInt("dbInsert", dbInfo.getDbInsert()).putInt("dbQuery", dbInfo.getDbQuery())
                    .putInt("dbUpdate", dbInfo.getDbUpdate()).putInt("dbDel", dbInfo.getDbDel()).commit();
        }
    }

    /**
     * 获取数据库信息
     *
     * @param ctx
     * @param preferenceName
     * @return
     */
    public static DbInfo getDbInfo(Context ctx, String preferenceName) {
        SharedPreferences sp = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Never returns null. Missing database values read as 0.
        DbInfo dbInfo = new DbInfo();
        dbInfo.setDbDel(sp.getInt("dbDel", 0));
        dbInfo.setDbInsert(sp.getInt("dbInsert", 0));
        dbInfo.setDbQuery(sp.getInt("dbQuery", 0));
        dbInfo.setDbUpdate(sp.getInt("dbUpdate", 0));
        return dbInfo;
    }
}
