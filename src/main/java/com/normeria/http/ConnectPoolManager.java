/*
 * Keeps a pool of Connection objects keyed by URL string. It runs as its own thread, started by
 * the constructor, which hands the first URL in a pending queue to poll. poll opens a new
 * connection while the pool holds fewer than five, or reuses an available connection to the same
 * host by re-keying it under the new URL. At five entries it closes and removes every available
 * connection instead. A URL leaves the queue only when poll reports success, so after a purge it
 * is tried again on a later pass.
 */
package com.normeria.http;

import com.normeria.sd.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ConnectPoolManager extends Thread {
	boolean running = false;
	/**
	 * Passed to every Connection that addConnection creates.
	 */
	private boolean keepAlive = false;
	private String lastRequest = null;
	/**
	 * URL strings waiting for poll; run only looks at the first element and removes it after a
	 * successful poll.
	 */
	private Vector pendingQueue; // 等待队列
	/**
	 * Maps the URL string a connection was last assigned to onto its Connection; only poll adds
	 * entries, and only while the size is below five.
	 */
	private Hashtable connectPool; // 连接池

	// 构造函数
	public ConnectPoolManager(boolean keepAlive) {
		// 初始化成员变量
		this.keepAlive = keepAlive;
		pendingQueue = new Vector();
		connectPool = new Hashtable(5);
		// The worker starts as soon as the object exists; while the queue is empty it blocks in
		// wait.
		start();
	}

	// 查找空闲可重用连接
	// 参数：urlString(url地址)
	// 返回值：String(url地址对应的连接对象的键),若没有则返回null
	/**
	 * 查找空闲可重用连接
	 * @param urlString URL地址
	 * @return String 若有可重用连接则返回连接对象的键(即也是URL地址);若没有可重用连接则返回null
	 */
	public String findFreeConnection(String urlString) {
		URL url = null;// 需要下载的URL对象
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.write("ConnectPoolManager", "freeConnect error :"+e.toString(), 1);
			return null;
		}
		// Only the host is compared, ignoring case, so any free connection to the same host
		// matches whatever its path.
		Enumeration connectENum = connectPool.keys();// 连接池中所有连接的url地址
		Connection connect = null;  //连接池中的连接对象
		String key = null;   //连接池中的连接对象的url地址(即作为连接对象的索引值)
		URL tempUrl = null;  //连接池对象的URL对象
		// 查找连接池中可以使用的连接
		while (connectENum != null && connectENum.hasMoreElements()) {
			try {
				key = (String) connectENum.nextElement();
				tempUrl = new URL(key);
			} catch (MalformedURLException e) {
				Logger.write("ConnectPoolManager", "freeConnect error :"+e.toString(), 1);
			}
			if(url.getHost().equalsIgnoreCase(tempUrl.getHost())){
				//host相同,则获取其对连接对象
				connect = (Connection) connectPool.get(key);
				if(connect.isAvailable()) //此连接可以用
					return key;
			}
		}
		return null;
	}

	/**
	 * 将一个url地址加入到连接池中
	 * @param urlString 
	 * @return boolean 总是返回true
	 */
	private boolean addConnection(String urlString) {
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.write("ConnectPoolManager", "add error:"+e.toString(), 1);
		}
		Connection connect = new Connection(url, keepAlive);
		connectPool.put(urlString, connect);
		return true;
	}

	/**
	 * 替换连接池中的一个连接对象
	 * @param oldUrl
	 * @param newUrl
	 * @param oldConnection
	 * @return boolean 总是返回true
	 */
	private boolean replaceConnection(String oldUrl, String newUrl,
			Connection oldConnection) {
		// Removing first and then putting moves the same Connection to the new key; if both keys
		// are equal it simply stays.
		connectPool.remove(oldUrl);
		connectPool.put(newUrl, oldConnection);
		return true;
	}

	/**
	 * 将指定url移出连接池，关闭它然后从连接池中被删除指定url的键值对
	 * 
	 * @param urlString 指定url地址(即连接池key值)
	 * @return 无
	 */
	private void removeConnection(String urlString) {
		URL url = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			Logger.write("ConnectPoolManager", "remove error:"+e.toString(), 1);
		}
		// Holds the lock on this, the same monitor run waits on, while closing and dropping the
		// entry.
		synchronized (this) {
			Connection connect = (Connection) connectPool.get(urlString);
			connect.close();
			connectPool.remove(urlString);

			// 将连接从连接池中删除，将对象标志为垃圾，等待垃圾收集器来回收
			System.gc();
		}
	}

	/**
	 * 轮循，若发现连接池满，则释放所有可用连接，否则将当前url地址加入到连接池中去
	 * @param urlString url地址
	 * @return boolean(表示加入url地址的连接对象成功或失败)
	 */
	private boolean poll(String urlString) {
		Logger.debug("ConnectPoolManager", "poll : p_ConnectPool.size()="+connectPool.size(), 1);
		boolean isOK = false;
		if (connectPool.size() == 0) {// 初始化连接池
			Logger.debug("ConnectPoolManager", "ConnectPool\uff1aMIN_VALUE=0", 1);
			isOK = addConnection(urlString);
			return isOK;
		} else if (connectPool.size() >= 0 && connectPool.size() < 5) { // 当连接池中有连接对象时
			String key = findFreeConnection(urlString);
			if (key == null) {// 当没有空闲连接时
				isOK = addConnection(urlString);
				return isOK;
			} else {
				Connection connect = (Connection) connectPool.get(key);
				if (connect.isAvailable()) {// 此连接可用
					isOK = replaceConnection(key, urlString, connect);
					return isOK;
				} else
					return isOK;
			}

		} else if (connectPool.size() == 5) { // 当连接池满时，关闭所有可用连接
			String keyString = null;
			Connection connect = null;
			Enumeration connEnum = connectPool.keys();
			Logger.debug("ConnectPoolManager", "poll \uff1a MAX_VALUE=5", 1);
			while (connEnum.hasMoreElements()) {
				keyString = (String) connEnum.nextElement();
				connect = (Connection) connectPool.get(keyString);
				if (connect.isAvailable()) { // 当前connection可用,则关闭它
					removeConnection(keyString);
				}
			}
			return false;
		}
		return isOK;
	}

	/**
	 * 线程运行方法，当待查url地址队列不空，则依次处理，否则线程等待
	 */
	@Override
	public void run() {
		running = true;
		while (running) {
			if (pendingQueue.isEmpty()) {// url队列空则等待
				synchronized (this) {
					try {
						wait();
					} catch (Exception e) {
						Logger.write("ConnectPoolManager", "run error:"+e.toString(), 1);
					}
				}
			} else {
				try {
					// Only the head of the queue is attempted; a failed poll leaves it in place
					// for the next pass.
					boolean isOK = poll((String)pendingQueue.firstElement());
					if(isOK)
						pendingQueue.remove(0);  //处理成功,删除当前处理的URL地址
					// The 10 ms pause paces repeated attempts on the same URL.
					Thread.sleep(10);
				} catch (Exception e) {
					Logger.write("ConnectPoolManager", "run error:"+e.toString(), 1);
				}
			}

		}
	}
}
