package com.sollalix.testonetest;

import com.alibaba.fastjson.JSONObject;
import com.sollalix.hawkeye.R;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.RuntimeEnvironment;

/**
 * Other phones using the replacement server, as the world ranking and PK find them: phone i makes
 * its model known and reports a test of each asked type, hardware score 600 * i, app
 * score 300 * i. Brands alternate Kestrel, Zephyr; models are "Q" + i.
 */
public final class OtherPhones {
	private OtherPhones() {
	}

	public static void report(int from, int to, int... testTypes) throws Exception {
		for (int i = from; i <= to; i++) {
			JSONObject modelInfo = new JSONObject();
			modelInfo.put("brandName", i % 2 == 0 ? "Kestrel" : "Zephyr");
			modelInfo.put("modelName", "Q" + i);
			modelInfo.put("releaseVer", "15");
			modelInfo.put("cpuNum", 4);
			modelInfo.put("cpuChip", "chip" + i);
			JSONObject profile = new JSONObject();
			profile.put("fingermark", "phone" + i);
			profile.put("modelInfo", modelInfo);
			post("infomodel", profile);
			JSONObject hardInfo = new JSONObject();
			for (String part : new String[] {"respScore", "cpuScore", "memScore", "graphScore", "sdScore", "dbScore"})
				hardInfo.put(part, 100 * i);
			hardInfo.put("hardScore", 600 * i);
			for (String part : new String[] {"cpuInfo", "graphInfo", "sdInfo", "memInfo", "dbInfo"})
				hardInfo.put(part, new JSONObject());
			JSONObject softInfo = new JSONObject();
			softInfo.put("passTotal", i);
			softInfo.put("optimizeTotal", 1);
			softInfo.put("failTotal", 1);
			softInfo.put("softScore", 300 * i);
			JSONObject position = new JSONObject();
			position.put("position", "城市" + i);
			for (int testType : testTypes) {
				JSONObject report = new JSONObject();
				report.put("fingermark", "phone" + i);
				report.put("testType", testType);
				report.put("totalScore", (testType == 1 ? 0 : 600 * i) + (testType == 2 ? 0 : 300 * i));
				report.put("releaseVer", "15");
				report.put("modelInfo", modelInfo);
				report.put("positionInfo", position);
				if (testType != 1)
					report.put("hardInfo", hardInfo);
				if (testType != 2)
					report.put("softInfo", softInfo);
				post("infoReport", report);
			}
		}
	}

	private static void post(String path, JSONObject body) throws Exception {
		String host = RuntimeEnvironment.getApplication().getString(R.string.app_host);
		HttpsURLConnection connection = (HttpsURLConnection) new URL(host + "api/" + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
		}
		JSONObject answer = JSONObject.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		if (answer.getIntValue("code") != 0)
			throw new IllegalStateException(path + ": " + answer);
	}
}
