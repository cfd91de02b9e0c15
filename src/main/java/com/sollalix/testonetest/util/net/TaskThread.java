/*
 * Runs one BaseTaskCB off the calling thread and posts a single Message to the given Handler: what
 * 10 with the returned string, or what 11 with the exception text.
 */
package com.sollalix.testonetest.util.net;

import android.os.Handler;
import android.os.Message;

/**
 * 将任务放入线程中执行
 */
final class TaskThread extends Thread {
	final NetHelper netHelper;
	private Handler handler;
	private BaseTaskCB task;
	public TaskThread(NetHelper helper,Handler handler,BaseTaskCB taskCB){
		this.netHelper=helper;
		this.handler=handler;
		this.task=taskCB;
	}
	public final void run() {
		Message msg=new Message();
		String result=null;
		try {
			result=task.todo();
			msg.what=10;
		} catch (Exception e) {
			result=e.toString();
			msg.what=11;
		}
		msg.obj=result;
		// The thread id is cast to int, keeping only its low 32 bits, so the handler can tell
		// replies from different threads apart.
		msg.arg1=(int)getId();
		handler.sendMessage(msg);
	}
}
