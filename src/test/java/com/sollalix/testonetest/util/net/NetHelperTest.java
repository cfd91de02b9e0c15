package com.sollalix.testonetest.util.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.sollalix.testonetest.model.http.FeedbackHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetHelperTest {

	@Test
	public void sigIsLowerHexMd5OfSortedParamsAndSecret() throws Exception {
		// app_host is not read here; the context answers it so NetHelper can be made
		final Application app = RuntimeEnvironment.getApplication();
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
						app.getResources().getConfiguration()) {
					@Override
					public String getString(int id) {
						return "https://localhost/";
					}
				};
			}
		};
		MyHttpRequest request = new MyHttpRequest(new FeedbackHPP(), "feedback");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", 1L);
		params.put("op", "feedback");
		params.put("fingermark", "f1");
		params.put("apikey", "k");
		request.setRequestDataMap(params);

		String body = new NetHelper(context, null).getString(request);
		// md5 of "apikey=kfingermark=f1op=feedbacktimestamp=1" followed by the secret
		assertEquals("b573c849a29c829ba0299c93061d114d", JSON.parseObject(body).getString("sig"));
	}
}
