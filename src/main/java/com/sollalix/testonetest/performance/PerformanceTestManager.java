/*
 * Owns the list of test items and relays their messages back to them on the handler's thread.
 * refresh loads the shared score plugin from the folder in path, then builds one TestItem for each
 * fixed name. Each item posts its scored data through the single TestHandler, which calls end or
 * realTimeData here. These methods find the sending item through the TestMessage and pass the
 * message back to it. setPath has to be called before refresh, because the plugin jar is looked up
 * under that path.
 */
package com.sollalix.testonetest.performance;

import android.content.Context;
import android.os.Message;

import com.sollalix.testonetest.util.LOG;

import java.util.ArrayList;

public class PerformanceTestManager implements ITestItemCallback, ITestHandler {

	/**
	 * Created together with the singleton, so the Handler binds to the looper of the thread that
	 * first calls getInstance, and all item results are delivered on that thread.
	 */
	TestHandler testHandler = new TestHandler(this);
	private static PerformanceTestManager tm = null;

	/**
	 * The instance is created lazily on the first call, and the same object is returned after
	 * that.
	 */
	static public PerformanceTestManager getInstance() {
		if (tm == null) {
			tm = new PerformanceTestManager();
		}
		return tm;
	}

	private String path = new String();

	private TestInfoProvider testInfoProvider = new TestInfoProvider();

	private ArrayList<ITestItem> testItems = new ArrayList<ITestItem>();

	private PerformanceTestManager() {

	}

	/**
	 * Returns the TestItem that wrapped the message in sendMessage, or null when the message
	 * carries no obj.
	 */
	private TestItem getTestItem(Message msg) {
		TestItem item = null;
		if (msg.obj != null) {
			TestMessage tm = (TestMessage) msg.obj;
			item = (TestItem) tm.msgOwner;
		}
		return item;
	}

	@Override
	public void end(Message msg) {
		TestItem item = getTestItem(msg);
		if (item != null) {
			item.endExternal(msg);
		}
	}

	@Override
	public TestHandler getTestHandler() {
		return testHandler;
	}

	@Override
	public void realTimeData(Message msg) {
		TestItem item = getTestItem(msg);
		if (item != null) {
			item.handleMessageExternal(msg);
		}
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public boolean hasUpgrade(String url) {
		return false;
	}

	public void upgrade() {
	}

	/**
	 * Clears and rebuilds the list, so items from an earlier refresh are dropped together with
	 * their cached cores and views.
	 */
	public ArrayList<ITestItem> refresh(Context context) {

		LOG.E("PerformanceTestManager", "refresh:testItems.size before clear " + testItems.size());
		testItems.clear();
		LOG.E("PerformanceTestManager", "refresh:testItems.size " + testItems.size());
		// 更新或/第一次初始化 测试项的结果处理插件分数处理结果
		TestItem.createTestItemScore(context, path);
		// Each name becomes a class-name prefix; for example, Cpu selects
		// testitems.CpuTestItemCore and testitems.CpuTestItemView.
		String[] fileNames = { "Cpu", "MemSpeed", "DriveSpeed", "SQLite", "Graphics","OpenGlEs" };

		TestItem item = null;
		for (String fileName : fileNames) {
			item = new TestItem(this, testInfoProvider, fileName);
			testItems.add(item);
		}
		// Returns the same list object that refresh fills, so a caller holding it sees the next
		// refresh clear it and fill it again.
		return getTestItems();

	}

	public ArrayList<ITestItem> getTestItems() {
		return testItems;
	}
}
