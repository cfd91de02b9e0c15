/*
 * Builds a ranking query from the caller's paging and query values plus device and app details,
 * posts it through a new NetHelper, and hands the answer to a WorldRankListener bound to this
 * helper. Each getWorldRank call overwrites the stored listener, request parameters, NetHelper and
 * thread id, so the instance holds state for the latest request only.
 */
package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.WorldRankHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;

/**
 * @Description:访问服务器
 * @ClassName: WorldRankHelper
 */
public class WorldRankHelper {

	private WorldRankHPP worldRankHPP;
	private NetHelper netHelper;
	private long threadID;
	WorldRankHelperListener worldRankHelperListener;

	/**
	 * @description:为上传服务器初始化HttpPostParam
	 * @param context
	 * @param offset
	 * @param max
	 * @param querysth
	 * @param rankingType
	 */
	private void initHttpPostParam(Context context, int offset, int max,
			String querysth, int rankingType) {
		worldRankHPP = new WorldRankHPP();
		worldRankHPP.setFingermark(CommonUtil.getIMEI(context));
		worldRankHPP.setOffset(offset);
		worldRankHPP.setMax(max);
		// The operation name and the target URL both come from string resources, so they change
		// without code edits.
		worldRankHPP.setOp(context.getString(R.string.op_ranking));
		worldRankHPP.setQuerysth(querysth);
		worldRankHPP.setRankingType(rankingType);
		worldRankHPP.setVersion(CommonUtil.getAppVersionName(context));
	}

	/**
	 * @description:获取世界排名接口
	 * @param context
	 * @param worldRankHelperListener
	 * @param offset
	 *            请求起始位置
	 * @param max
	 *            请求最大值
	 * @param querysth
	 *            请求排名内容
	 * @param rankingType
	 * @return
	 */
	public long getWorldRank(Context context,
			WorldRankHelperListener worldRankHelperListener, int offset,
			int max, String querysth, int rankingType) {
		this.worldRankHelperListener = worldRankHelperListener;
		initHttpPostParam(context, offset, max, querysth, rankingType);
		// netHelperListener is a field initializer, so it already exists here even though it is
		// declared below.
		netHelper = new NetHelper(context, netHelperListener);
		try {
			MyHttpRequest request = new MyHttpRequest(worldRankHPP,
					context.getString(R.string.url_ranking));
			// The id returned by post2Server is passed back to the caller; 0 means the request
			// could not be built or sent.
			threadID = netHelper.post2Server(request);
		} catch (Exception e) {
			threadID = 0;
			LOG.e("getRankList 失败", e.toString());
		}
		return threadID;
	}

	private NetHelperListener netHelperListener = new WorldRankListener(this);
}
