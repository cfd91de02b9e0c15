/*
 * Gathers device hardware details into shared getInstance holders and wraps them in one
 * UpLoadHardInfoHPP at construction, together with the device and app identifiers. upLoad later
 * posts that prepared object. The response listener records the outcome through
 * SettingPrefrenceUtils.saveMarkUpLoadHard: "1" only when the server result is exactly "1",
 * otherwise "0". Because the data is read in the constructor, a later post carries the values as
 * they were then. Each new instance also overwrites the values held by HardModelInfo, HardCpuInfo
 * and the other holders.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.hard.HardCpuInfo;
import com.sollalix.testonetest.model.hard.HardMemInfo;
import com.sollalix.testonetest.model.hard.HardModelInfo;
import com.sollalix.testonetest.model.hard.HardRamInfo;
import com.sollalix.testonetest.model.hard.HardRomInfo;
import com.sollalix.testonetest.model.hard.HardScreenInfo;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.UpLoadHardInfoHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

public class UpLoadHardInfoHelper {
    private UpLoadHardInfoHPP upLoadHardInfoHPP;
    
    private Context context;
    
    /**
     * Id of the last post, or 0 when starting the post threw.
     */
    private long threadID;
    
    private NetHelper netHelper;
    
    private NetHelperListener netHelperListener = new NetHelperListener() {
        // Any result other than "1", any exception while parsing (a null result makes equals
        // throw), and any network failure all store "0".
        @Override
        public void getDataSuccessed(String resultStr, int threadID) {
            try {
                String result = ParseHelper.getResultStr(resultStr);
                if (result.equals("1")) {
                    SettingPrefrenceUtils.saveMarkUpLoadHard(context, "1");
                } else {
                    SettingPrefrenceUtils.saveMarkUpLoadHard(context, "0");
                }
            } catch (Exception e) {
                LOG.E("upLoad 失败", e.toString());
                SettingPrefrenceUtils.saveMarkUpLoadHard(context, "0");
            }
        }
        
        @Override
        public void getDataFailed(int threadID) {
            SettingPrefrenceUtils.saveMarkUpLoadHard(context, "0");
        }
    };
    
    /**
     * Collects the hardware data and builds the request immediately, so the object is ready before
     * upLoad. An exception thrown by a collector propagates out of the constructor.
     */
    public UpLoadHardInfoHelper(Context context) {
        this.context = context;
        initHttpPostParam(context);
    }
    
    /**
     * 获取硬件信息
     */
    private void getHardwareInfo(Context context) {
        // Empty strings from the getters are normalised to null for brand, IMEI, model and release
        // version, and a null getter result also ends up as null.
        String brandName = CommonUtil.getBrand();
        if (!"".equals(brandName) && brandName != null) {
            HardModelInfo.getInstance().setBrandName(brandName);
        } else {
            HardModelInfo.getInstance().setBrandName(null);
        }
        
        // Uses getREALIMEI here, while the fingermark in initHttpPostParam comes from getIMEI.
        String imie = CommonUtil.getREALIMEI(context);
        if (!"".equals(imie) && imie != null) {
            HardModelInfo.getInstance().setImie(imie);
        } else {
            HardModelInfo.getInstance().setImie(null);
        }
        
        String modelName = CommonUtil.getModel();
        if (!"".equals(modelName) && modelName != null) {
            HardModelInfo.getInstance().setModelName(modelName);
        } else {
            HardModelInfo.getInstance().setModelName(null);
        }
        
        String releaseVer = CommonUtil.getReleaseVer();
        if (!"".equals(releaseVer) && releaseVer != null) {
            HardModelInfo.getInstance().setReleaseVer(releaseVer);
        } else {
            HardModelInfo.getInstance().setReleaseVer(null);
        }
        
        HardModelInfo.getInstance().setSdkVer(CommonUtil.getSdkVer());
        upLoadHardInfoHPP.setModelInfo(HardModelInfo.getInstance());
        
        HardCpuInfo.getInstance().setCpuHz(HardwareInfoUtil.getPhoneCpuRate(context));
        HardCpuInfo.getInstance().setCpuNum(HardwareInfoUtil.getPhoneCpuNumCores());
        HardCpuInfo.getInstance().setCpuChip(HardwareInfoUtil.getPhoneCpuModel(context));
        HardCpuInfo.getInstance().setCpuType(HardwareInfoUtil.getPhoneCpuType());
        upLoadHardInfoHPP.setCpuInfo(HardCpuInfo.getInstance());
        
        // RAM text that is null, empty or "N/A" becomes null. Any other text must parse as a long,
        // because Long.valueOf throws NumberFormatException otherwise.
        String ram = HardwareInfoUtil.getRAMSize(context);
        if (ram != null && !"".equals(ram) && !"N/A".equals(ram)) {
            HardRamInfo.getInstance().setRam(Long.valueOf(ram));
        } else {
            HardRamInfo.getInstance().setRam(null);
        }
        upLoadHardInfoHPP.setRamInfo(HardRamInfo.getInstance());
        
        HardRomInfo.getInstance().setRom(HardwareInfoUtil.getPhoneTotalRomMemory(context));
        upLoadHardInfoHPP.setRomInfo(HardRomInfo.getInstance());
        
        HardMemInfo.getInstance().setMem(HardwareInfoUtil.getSDCardTotalMemory(context));
        upLoadHardInfoHPP.setMemInfo(HardMemInfo.getInstance());
        
        HardScreenInfo.getInstance().setDpiHeight(HardwareInfoUtil.getPhoneDpiHeight(context));
        HardScreenInfo.getInstance().setDpiWidth(HardwareInfoUtil.getPhoneDpiWidth(context));
        HardScreenInfo.getInstance().setPixelDensity(HardwareInfoUtil.getPhoneDensity(context));
        HardScreenInfo.getInstance().setPixelValue(HardwareInfoUtil.getPhoneDPI(context));
        upLoadHardInfoHPP.setScreenInfo(HardScreenInfo.getInstance());
        
    }
    
    private void initHttpPostParam(Context context) {
        // getHardwareInfo fills the section fields of this fresh object, so it must run after this
        // line and before upLoad sends the object.
        upLoadHardInfoHPP = new UpLoadHardInfoHPP();
        getHardwareInfo(context);
        upLoadHardInfoHPP.setFingermark(CommonUtil.getIMEI(context));
        upLoadHardInfoHPP.setModelInfo(HardModelInfo.getInstance());
        upLoadHardInfoHPP.setOp(context.getString(R.string.op_infomodel));
        upLoadHardInfoHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
        upLoadHardInfoHPP.setVersion(CommonUtil.getAppVersionName(context));
    }
    
    
    public long upLoad() {
        // Creates a new NetHelper on every call; repeated calls post the same prepared object
        // again.
        netHelper = new NetHelper(context, netHelperListener);
        try {
            MyHttpRequest request = new MyHttpRequest(upLoadHardInfoHPP, context.getString(R.string.url_infomodel));
            threadID = netHelper.post2Server(request);
        } catch (Exception e) {
            // Returns 0 when building or posting the request throws, and otherwise the id from
            // post2Server.
            threadID = 0;
            LOG.E("upLoad 失败", e.toString());
        }
        return threadID;
    }
}
