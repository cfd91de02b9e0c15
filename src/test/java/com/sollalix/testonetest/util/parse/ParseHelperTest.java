package com.sollalix.testonetest.util.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sollalix.testonetest.model.PKRecord;
import com.sollalix.testonetest.model.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParseHelperTest {

	@Test
	public void replyIsReadFromDataResultOrFromDataItself() throws Exception {
		UpdateInfo inResult = ParseHelper.strJSONtoObject(
				"{\"code\":0,\"msg\":\"\",\"data\":{\"result\":{\"updateStatus\":2,\"url\":\"https://localhost/a.apk\",\"apkName\":\"a.apk\"}}}",
				UpdateInfo.class);
		assertEquals(2, inResult.getUpdateStatus());
		assertEquals("a.apk", inResult.getApkName());

		// no code counts as success; without result/list/htmlUrl the whole data object is read
		UpdateInfo inData = ParseHelper.strJSONtoObject("{\"data\":{\"updateStatus\":1,\"info\":\"新版本\"}}",
				UpdateInfo.class);
		assertEquals(1, inData.getUpdateStatus());
		assertEquals("新版本", inData.getInfo());
	}

	@Test
	public void listIsTakenOutOfTheEnvelope() throws Exception {
		List<PKRecord> list = ParseHelper.strJSONtoListObject(
				"{\"code\":0,\"data\":{\"list\":[{\"fromerScore\":10},{\"fromerScore\":20}]}}", PKRecord.class);
		assertEquals(2, list.size());
		assertEquals(20, list.get(1).getFromerScore());
	}

	@Test
	public void nonZeroCodeThrowsWithCodeAndMsg() {
		try {
			ParseHelper.getResultStr("{\"code\":3,\"msg\":\"bad sig\",\"data\":{\"result\":1}}");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("code=3"));
			assertTrue(e.getMessage().contains("bad sig"));
		}
	}
}
