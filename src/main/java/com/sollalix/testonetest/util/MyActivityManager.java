/*
 * Keeps a process-wide stack of activities that register themselves through pushActivity, and
 * finishes them from the top down. The singleton holds no state itself; the stack is a static
 * field created on the first push, with the most recently pushed entry on top. The gotoTheActivity
 * methods return to an existing instance of a class by finishing everything above it. Failing
 * that, they unwind to the bottom activity and start the class from there.
 */
package com.sollalix.testonetest.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * Activity堆栈管理类
 */
public class MyActivityManager {
	
	private static Stack activityStack;
	private static MyActivityManager instance;

	private MyActivityManager() {

	}

	/**
	 * 获取MyActivityManager单例
	 */
	public static MyActivityManager getActivityManager() {
		if (instance == null)
			instance = new MyActivityManager();
		return instance;
	}

	/**
	 * @Title: currentActivity
	 * @Description: 获取当前Activity（堆栈中最后一个压入的），堆栈为空时返回null
	 * @return Activity
	 */

	public Activity currentActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		Activity activity = (Activity) activityStack.lastElement();
		return activity;
	}

	/**
	 * Searches from the top, and popAllActivityExceptOne also stops at the topmost instance, so
	 * the activity found is left on top without being restarted. At least one activity must have
	 * been pushed first.
	 */
	public void gotoTheActivity(Class desActivity) {
		int count = activityStack.size();
		boolean findPreviousActivity = false; // 是否找到之前的Activity
		for (int i = count - 1; i >= 0; i--) {
			Activity act = (Activity) activityStack.get(i);
			if (desActivity.equals(act.getClass())) {
				// 找到之前的Activity，关闭该activity上的所有Activity
				popAllActivityExceptOne(desActivity);
				findPreviousActivity = true;
				break;
			}
		}

		if (!findPreviousActivity) {
			// 之前没有打开过该Activity, 关闭到最底层的 Activity
			Class fistActivity = activityStack.firstElement().getClass();
			popAllActivityExceptOne(fistActivity);
			Intent intent = new Intent();
			intent.setClass(currentActivity(), desActivity);
			currentActivity().startActivity(intent);
		}
	}

	public void gotoTheActivity(Class desActivity, Intent intent) {
		int count = activityStack.size();
		boolean findPreviousActivity = false; // 是否找到之前的Activity
		for (int i = count - 1; i >= 0; i--) {
			Activity act = (Activity) activityStack.get(i);
			if (desActivity.equals(act.getClass())) {
				// 找到之前的Activity，关闭该activity上的所有Activity
				popAllActivityExceptOne(desActivity);
				findPreviousActivity = true;
				break;
			}
		}

		if (!findPreviousActivity) {
			// 之前没有打开过该Activity, 关闭到最底层的 Activity
			Class fistActivity = activityStack.firstElement().getClass();
			popAllActivityExceptOne(fistActivity);
			// The caller's intent is started unchanged, so it must already name the target class;
			// desActivity is used only to search the stack.
			currentActivity().startActivity(intent);
		}
	}

	/**
	 * @Title: popActivity
	 * @Description: 结束指定的Activity
	 * @param activity
	 * @return void
	 */

	public void popActivity(Activity activity) {
		if (activity != null) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
			// The entry is removed even if it was already finishing, so later pops never see it
			// again.
			activityStack.remove(activity);
		}
	}

	// 结束所有Activity
	public void popAllActivity() {
		while (true) {
			Activity activity = currentActivity();
			if (activity == null) {
				break;
			}
			popActivity(activity);
		}
	}

	/**
	 * @Title: popAllActivityExceptOne
	 * @Description: 除了目标Activity之外结束该activity之前的所有
	 * @return void
	 */

	public void popAllActivityExceptOne(Class cls) {
		while (true) {
			Activity activity = currentActivity();
			if (activity == null) {
				break;
			}
			// When no entry has this class, the loop finishes every activity and empties the
			// stack.
			if (activity.getClass().equals(cls)) {// 当栈顶为指定的activity时，跳出循环
				break;
			}
			popActivity(activity);
		}
	}

	/**
	 * @Title: pushActivity
	 * @Description: 将当前Activity压入栈
	 * @return void
	 */

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
	}
}
