package com.sollalix.testonetest.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonUtilTest {

	@Test
	public void scoreSplitsIntoFiveDigitsZeroPadded() {
		assertArrayEquals(new int[] { 0, 0, 8, 7, 6 }, CommonUtil.parseNumber2Array(876));
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5 }, CommonUtil.parseNumber2Array(12345));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, CommonUtil.parseNumber2Array(0));
	}

	@Test
	public void trailingZerosGoOnlyAfterTheDot() {
		assertEquals("2", CommonUtil.subZeroAndDot("2.0"));
		assertEquals("1.5", CommonUtil.subZeroAndDot("1.50"));
		assertEquals("100", CommonUtil.subZeroAndDot("100"));
		assertEquals("100", CommonUtil.subZeroAndDot("100.00"));
	}

	@Test
	public void fingermarkFallsBackWhenNoDeviceIdAndStaysTheSame() {
		Context context = RuntimeEnvironment.getApplication();
		String first = CommonUtil.getIMEI(context);
		assertFalse(first.equals(""));
		assertEquals(first, CommonUtil.getIMEI(context));
		assertEquals(first, SettingPrefrenceUtils.getMyImei(context));
	}
}
