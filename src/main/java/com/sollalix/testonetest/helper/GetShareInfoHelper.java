package com.sollalix.testonetest.helper;

import android.content.Context;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.model.http.ShareInfoHPP;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.net.NetHelperListener;
import com.sollalix.testonetest.util.parse.ParseHelper;

/**
 * 
 * 类作用：用于从服务器获取分享链接
 * 
 */
public class GetShareInfoHelper {
	private NetHelper netHelper;
	private NetHelperListener netHelperListener;
	private ShareInfoHPP shareInfoHPP;
	private GetShareInfoHelperListener getShareInfoHelperListener;

	public GetShareInfoHelper() {

		netHelperListener = new NetHelperListener() {

			@Override
			public void getDataSuccessed(String result, int type) {
				// When no listener is set, the reply is ignored.
				if (getShareInfoHelperListener != null) {
					try {
						String resultURL = ParseHelper.getResultStr(result);
						LOG.E("resultURL", "resultURL:"+resultURL);
						// The check uses contains rather than a prefix test, so text before the
						// scheme is still accepted.
						if (resultURL != null && resultURL.trim().length() > 0 && (resultURL.contains("http://") || resultURL.contains("https://"))) {
							LOG.I(
									"GetShareInfoHelper",
									"获取ShareInfo成功:"
											+ resultURL);
							getShareInfoHelperListener.successed(resultURL);
						} else {
							// 失败
							getShareInfoHelperListener.failed();
							LOG.E("GetShareInfoHelper",
									"获取ShareInfo失败");
						}
					} catch (Exception e) {
						getShareInfoHelperListener.failed();
						LOG.E("GetShareInfoHelper",
								"获取ShareInfo失败:" + e.toString());
					}
				}
			}

			@Override
			public void getDataFailed(int error) {
				if (getShareInfoHelperListener != null) {
					getShareInfoHelperListener.failed();
				}
				LOG.E("GetShareInfoHelper",
						"获取ShareInfo失败");
			}
		};
	}

	private void initHttpPostParam(Context context, int shareId, int type) {
		shareInfoHPP = new ShareInfoHPP();
		shareInfoHPP.setFingermark(CommonUtil.getIMEI(context));
		shareInfoHPP.setOp(context.getString(R.string.op_shareInfo));
		shareInfoHPP
				.setShareId(shareId);
		shareInfoHPP.setSource(CommonUtil.getMetaDataValue(
				"source",
				"TestIn", context));
		// 分享信息的请求类型
		shareInfoHPP.setType(type);
		shareInfoHPP.setVersion(CommonUtil.getAppVersionName(context));
	}

	/**
	 * Returns the request id from post2Server, or 0 if building or posting threw. In that case
	 * this method does not call the listener.
	 */
	public long getShareURL(Context context,
			GetShareInfoHelperListener getShareInfoHelperListener,
			int shareId, int type) {
		long temp = 0;
		this.getShareInfoHelperListener = getShareInfoHelperListener;

		initHttpPostParam(context, shareId, type);
		netHelper = new NetHelper(context, netHelperListener);
		try {
			MyHttpRequest httpPost = new MyHttpRequest(
					shareInfoHPP,
					context.getString(R.string.url_shareInfo));
			temp = netHelper.post2Server(httpPost);
		} catch (Exception e) {
			LOG.E("getShareURL 失败", e.toString());
			return 0;
		}
		return temp;
	}
}
