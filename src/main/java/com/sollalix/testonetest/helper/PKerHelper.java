package com.sollalix.testonetest.helper;

import android.content.Context;
import android.database.Cursor;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.AppTestPKer;
import com.sollalix.testonetest.model.HardwareTestPKer;
import com.sollalix.testonetest.model.MultipleTestPKer;
import com.sollalix.testonetest.model.MyPkRecord;
import com.sollalix.testonetest.model.PositionInfo;
import com.sollalix.testonetest.model.http.MatcherInfo;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.SearchPKerHPP;
import com.sollalix.testonetest.model.http.SearchPKerResult;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * pk对手
 */
public class PKerHelper {
    /**
     * Held so the callbacks can be set up and resources read when the request is built.
     */
    private Context context;
    private SearchPKerHPP searchPKerHPP;
    /**
     * Raw type: successed receives an AppTestPKer, HardwareTestPKer, MultipleTestPKer or null,
     * depending on the test type.
     */
    private PKerListener pKerListener;
    private NetHelper netHelper;
    private int pkType;

    /**
     * 网络接口回调
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {
        @Override
        public void getDataFailed(int threadId) {
            if (null != pKerListener) {
                pKerListener.failed();
            }
        }

        @Override
        public void getDataSuccessed(String responseData, int threadId) {
            if (null != pKerListener) {
                SearchPKerResult searchPKerResult = new SearchPKerResult();
                try {
                    searchPKerResult = ParseHelper.strJSONtoObject(responseData, SearchPKerResult.class);
                    // A pkResult of -1 means no opponent: the search ends as failed.
                    if (searchPKerResult.getPkResult() == -1) {//服务器无pk对手
                        pKerListener.failed();
                        return;
                    }
                    pKerListener.successed(getPKerResult(searchPKerResult));
                } catch (Exception e) {
                    // Parse errors, and a null matcher info that makes getPKerResult throw, are
                    // reported as failed.
                    pKerListener.failed();
                    LOG.E("SearchPkerHelper", e.toString());
                }
            }
        }
    };

    /**
     * One NetHelper per helper, so all its responses come back to netHelperListener.
     */
    public PKerHelper(Context context) {
        this.context = context;
        netHelper = new NetHelper(context, netHelperListener);
    }

    /**
     * 初始化PKer
     */
    private Object getPKerResult(SearchPKerResult searchPKerResult) {
        Object result = null;
        MatcherInfo matcherInfo = searchPKerResult.getMatcherInfo();
        switch (searchPKerResult.getMatcherInfo().getTestType()) {
            case 1:
                AppTestPKer appPker = new AppTestPKer(matcherInfo.getFingermark(), matcherInfo.getPosition(),
                        matcherInfo.getBrandId(), matcherInfo.getModelId(), matcherInfo.getModelName(),
                        matcherInfo.getBrandName(), matcherInfo.getCpuNum(), matcherInfo.getCpuType(),
                        matcherInfo.getCpuChip(), matcherInfo.getCpuHz(), matcherInfo.getDpiHeight(),
                        matcherInfo.getDpiWidth(), matcherInfo.getReleaseVer(), matcherInfo.getTestType(),
                        searchPKerResult.getPkResult(), searchPKerResult.getPkId());
                appPker.setSoftScore(matcherInfo.getSoftScore());
                appPker.setSoftInfo(matcherInfo.getSoftInfo());
                // The from-er info comes from the outer result, not from the matcher info.
                appPker.setFromerInfo(searchPKerResult.getFromerInfo());
                result = appPker;
                break;
            case 2:
                HardwareTestPKer hardwTestPker = new HardwareTestPKer(matcherInfo.getFingermark(),
                        matcherInfo.getPosition(), matcherInfo.getBrandId(), matcherInfo.getModelId(),
                        matcherInfo.getModelName(), matcherInfo.getBrandName(), matcherInfo.getCpuNum(),
                        matcherInfo.getCpuType(), matcherInfo.getCpuChip(), matcherInfo.getCpuHz(),
                        matcherInfo.getDpiHeight(), matcherInfo.getDpiWidth(), matcherInfo.getReleaseVer(),
                        matcherInfo.getTestType(), searchPKerResult.getPkResult(), searchPKerResult.getPkId());
                hardwTestPker.setHardScore(matcherInfo.getHardScore());
                hardwTestPker.setHardInfo(matcherInfo.getHardInfo());
                hardwTestPker.setFromerInfo(searchPKerResult.getFromerInfo());
                result = hardwTestPker;
                break;
            case 3:
                MultipleTestPKer multipleTestPker = new MultipleTestPKer(matcherInfo.getFingermark(),
                        matcherInfo.getPosition(), matcherInfo.getBrandId(), matcherInfo.getModelId(),
                        matcherInfo.getModelName(), matcherInfo.getBrandName(), matcherInfo.getCpuNum(),
                        matcherInfo.getCpuType(), matcherInfo.getCpuChip(), matcherInfo.getCpuHz(),
                        matcherInfo.getDpiHeight(), matcherInfo.getDpiWidth(), matcherInfo.getReleaseVer(),
                        matcherInfo.getTestType(), searchPKerResult.getPkResult(), searchPKerResult.getPkId());
                multipleTestPker.setHardScore(matcherInfo.getHardScore());
                multipleTestPker.setHardInfo(matcherInfo.getHardInfo());
                multipleTestPker.setSoftScore(matcherInfo.getSoftScore());
                multipleTestPker.setSoftInfo(matcherInfo.getSoftInfo());
                multipleTestPker.setTotalScore(matcherInfo.getTotalScore());
                multipleTestPker.setFromerInfo(searchPKerResult.getFromerInfo());
                result = multipleTestPker;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 初始化POST参数
     * @param resultId 测试结果id
     */
    private void initHttpPostParam(long resultId) {
        searchPKerHPP = new SearchPKerHPP();
        searchPKerHPP.setOp(context.getString(R.string.op_applay));
        searchPKerHPP.setFingermark(CommonUtil.getIMEI(context));
        searchPKerHPP.setPkType(pkType);//pk类型
        searchPKerHPP.setTestId(resultId);//测试结果id
        searchPKerHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", context));
        searchPKerHPP.setVersion(CommonUtil.getAppVersionName(context));
        PositionInfo positionInfo = new PositionInfo();//位置信息
        // Longitude and latitude come from locally saved settings and are cast to String.
        positionInfo.setLongitude((String) SettingPrefrenceUtils.getLocalLocationParam(context).get(
                "longitude"));//经度
        positionInfo.setLatitude((String) SettingPrefrenceUtils.getLocalLocationParam(context).get(
                "latitude"));//纬度
        positionInfo.setPosition(SettingPrefrenceUtils.getStrLocation(context));//位置名称
        searchPKerHPP.setPositionInfo(positionInfo);

    }

    /**
     * 初始化PK记录
     */
    public static void initPKRecord(int testType) {
        //初始化PK记录
        try {
            Cursor c = CustomApplication.DBHelper.search("pkrecord",
                    " testtype='" + testType + "'");
            c.moveToFirst();
            if (c.getCount() > 0) {
                // Columns 2, 3 and 4 of the row are passed to MyPkRecord in that order.
                CustomApplication.myPKRecord = new MyPkRecord(c.getInt(2), c.getInt(3), c.getInt(4), 1);
            }
            c.close();
        } catch (Exception e) {
            CustomApplication.myPKRecord = null;
            LOG.E("初始化PK记录失败", e.toString());
        }
    }

    /**
     * 更新pk记录
     *
     * @param rank 排名 0 表示失败，1表示平局,2表示胜利
     */
    public static void updatePKRecord(int rank, int testType) {
        String content = new String();
        // Read again for this test type: the record held may be another type's.
        initPKRecord(testType);
        if (CustomApplication.myPKRecord != null) {
            switch (rank) {
                case 0:
                    CustomApplication.myPKRecord.setLost(CustomApplication.myPKRecord.getLost() + 1);
                    content = "lost='" + CustomApplication.myPKRecord.getLost() + "'";
                    break;
                case 1:
                    CustomApplication.myPKRecord.setDraw(CustomApplication.myPKRecord.getDraw() + 1);
                    content = "draw='" + CustomApplication.myPKRecord.getDraw() + "'";
                    break;
                case 2:
                    CustomApplication.myPKRecord.setWin(CustomApplication.myPKRecord.getWin() + 1);
                    content = "win='" + CustomApplication.myPKRecord.getWin() + "'";
                    break;
                default:
                    break;
            }
            try {
                // A failed write is only logged, and the in-memory count stays incremented.
                CustomApplication.DBHelper.update("pkrecord", content, "testtype='"
                        + testType + "'");
            } catch (Exception e) {
                LOG.E("更新PK记录失败", e.toString());
            }
        }
    }


    /**
     * 发起PK请求
     *
     * @param pkType pk类型
     * @param resultId 测试结果ID
     * @return 网络请求线程id
     */
    public long search(int pkType, long resultId) {
        long threadId = 0;
        // Must come before initHttpPostParam, which puts this value in the request.
        this.pkType = pkType;
        initHttpPostParam(resultId);
        try {
            MyHttpRequest request = new MyHttpRequest(searchPKerHPP, context.getString(R.string.url_applay));
            threadId = netHelper.post2Server(request);
        } catch (Exception e) {
            LOG.E("搜索PK对手", e.toString());
        }
        return threadId;
    }

    /**
     * 设置pker回调
     */
    public void setListener(PKerListener<?> pKerListener) {
        this.pKerListener = pKerListener;
    }
}
