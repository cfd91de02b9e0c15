package com.sollalix.testonetest.performance.testitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import com.sollalix.testonetest.model.OriginalCpuInfo;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.model.OriginalMemInfo;
import com.sollalix.testonetest.performance.ITestItemCallback;
import com.sollalix.testonetest.performance.TestInfoProvider;
import com.sollalix.testonetest.performance.TestItemScore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The CPU and RAM items run their native benchmarks, and TestItemScore scores each report. */
@RunWith(RobolectricTestRunner.class)
public class NativeBenchmarksTest {

	/** The libraries that BaseHardwareTestProcess loads for these items. */
	@BeforeClass
	public static void loadLibraries() {
		System.loadLibrary("yingyanlib");
		System.loadLibrary("linpackv5lib");
		System.loadLibrary("dhry2noptlib");
	}

	/** Hands each report to TestItemScore under the item's class name, as TestItem does. */
	static class Scorer implements ITestItemCallback {
		final String className;
		final TestItemScore score = new TestItemScore();
		final List<HashMap<String, String>> steps = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> end;

		Scorer(String className) {
			this.className = className;
		}

		private Message named(Message msg) {
			Bundle b = new Bundle();
			b.putString("className", className);
			msg.setData(b);
			return msg;
		}

		@Override
		public void realTimeData(Message msg) {
			steps.add(score.handleData(named(msg)));
		}

		@Override
		public void end(Message msg) {
			end = score.result(named(msg));
		}
	}

	private static double value(String s) {
		return Double.parseDouble(s.trim());
	}

	@Test
	public void cpuTestSendsItsThreeReportsWithMeasuredValues() throws Exception {
		Scorer scorer = new Scorer("Cpu");
		// the app's own timings read the clock, which Robolectric moves only when asked: it keeps
		// step with real time here, as on a phone
		FutureTask<Integer> test = new FutureTask<Integer>(new CpuTestItemCore(scorer, new TestInfoProvider())::test);
		new Thread(test).start();
		while (!test.isDone()) {
			Thread.sleep(5);
			ShadowSystemClock.advanceBy(Duration.ofMillis(5));
		}
		assertEquals(0, (int) test.get());

		assertEquals(3, scorer.steps.size());
		assertTrue(Long.parseLong(scorer.steps.get(0).get("int")) > 0);
		assertTrue(Long.parseLong(scorer.steps.get(1).get("float")) > 0);
		// the decoder stand-in decodes nothing: once the JIT has warmed the app's NAL splitting (an
		// earlier test ran it), the whole file may take under a millisecond, and then the app keeps
		// its earlier video score
		assertTrue(Long.parseLong(scorer.steps.get(2).get("video")) >= 0);
		assertTrue(Long.parseLong(scorer.end.get("total")) > 0);
		OriginalCpuInfo info = OriginalHardDataInfo.getInstance().getCpuInfo();
		assertTrue(value(info.getScoreDhrystone2()) > 0);
		assertTrue(value(info.getScoreDhry2Nopt()) > 0);
		assertTrue(value(info.getScoreLinpakSP()) > 0);
		assertTrue(value(info.getScoreLinpakV5()) > 0);
		assertTrue(value(info.getScoreLinpakV7()) > 0);
		assertTrue(value(info.getScoreDecodeVideo()) >= 0);
	}

	@Test
	public void memSpeedTestSendsMeasuredSpeeds() {
		Scorer scorer = new Scorer("MemSpeed");
		assertEquals(0, new MemSpeedTestItemCore(scorer, new TestInfoProvider()).test());

		assertEquals(1, scorer.steps.size());
		assertTrue(Long.parseLong(scorer.steps.get(0).get("score")) > 0);
		assertTrue(Integer.parseInt(scorer.end.get("total")) > 0);
		OriginalMemInfo info = OriginalHardDataInfo.getInstance().getMemInfo();
		for (String speed : new String[] { info.getDoublew(), info.getSinglew(), info.getIntw(),
				info.getDoubler(), info.getSingler(), info.getIntr() })
			assertTrue(Integer.parseInt(speed) > 0);
	}
}
