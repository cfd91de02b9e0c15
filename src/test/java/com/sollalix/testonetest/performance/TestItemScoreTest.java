package com.sollalix.testonetest.performance;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Message;

import com.sollalix.testonetest.activity.CustomApplication;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scoring rules, through TestItemScore's dispatch by item name as TestItem calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestItemScoreTest {
	TestItemScore score = new TestItemScore();

	HashMap<String, String> send(String item, boolean end, Object data) {
		Message msg = new Message();
		msg.obj = data;
		Bundle b = new Bundle();
		b.putString("className", item);
		msg.setData(b);
		return end ? score.result(msg) : score.handleData(msg);
	}

	static HashMap<String, String> map(String... pairs) {
		HashMap<String, String> m = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2)
			m.put(pairs[i], pairs[i + 1]);
		return m;
	}

	@Test
	public void sdLeavesOutTheFirstFiveReportsOfEachRunAndAveragesTheRest() {
		for (int run = 0; run < 2; run++) {
			// each run scores anew, whatever an earlier run left in the static totals
			score = new TestItemScore();
			for (int i = 0; i < 5; i++)
				send("DriveSpeed", false, map("fileSize", "4", "result", "{\"write4\":1.0,\"read4\":1.0}"));
			HashMap<String, String> step = send("DriveSpeed", false, map("fileSize", "4", "result", "{\"write4\":2.0,\"read4\":0.5}"));
			assertEquals("70", step.get("SDCareW"));
			assertEquals("80", step.get("SDCareR"));
			assertEquals("12", step.get("fileSize"));
			send("DriveSpeed", false, map("fileSize", "4", "result", "{\"write4\":2.0,\"read4\":0.5}"));
			// two counted reports (70+70 write, 80+80 read) over 7 - 5 = 2
			HashMap<String, String> end = send("DriveSpeed", true, null);
			assertEquals("70", end.get("sdWriteScore"));
			assertEquals("80", end.get("sdReadScore"));
			assertEquals("150", end.get("total"));
		}
	}

	@Test
	public void dbScoresTheMeanTimePerKindAndPinsMeansAboveOne() {
		send("SQLite", false, map("type", "1", "insert", "{\"averagetime\":0.03}"));
		send("SQLite", false, map("type", "1", "insert", "{\"averagetime\":0.05}"));
		send("SQLite", false, map("type", "3", "update", "{\"averagetime\":4.0}"));
		HashMap<String, String> end = send("SQLite", true, null);
		assertEquals("589", end.get("insert")); // mean 0.04: 1800 * 0.8^5
		assertEquals("1", end.get("update"));
		assertEquals("0", end.get("select"));
		assertEquals("590", end.get("total"));
	}

	@Test
	public void graphicsWeighsFramesOverTotalTimeScaledToTheScreen() {
		CustomApplication.SCREEN_WIDTH = 1920;
		CustomApplication.SCREEN_HEIGHT = 1080;
		HashMap<String, Double> first = new HashMap<>();
		first.put("frames", 100.0);
		first.put("time", 1.0);
		assertEquals("6000.0", send("Graphics", false, first).get("2d"));
		HashMap<String, Double> second = new HashMap<>();
		second.put("frames", 100.0);
		second.put("time", 4.0);
		send("Graphics", false, second);
		// 200 frames in 5 s: 40 fps, not the 62.5 mean of the two rates
		assertEquals("2400.0", send("Graphics", true, null).get("total"));
	}
}
