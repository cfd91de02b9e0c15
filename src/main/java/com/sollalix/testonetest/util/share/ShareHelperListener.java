package com.sollalix.testonetest.util.share;

/**
 * Account numbers match ShareHelper's thread-id slots; -1 follows the last finisher.
 */
public interface ShareHelperListener {
	/**转微博成功
	 * @param account 0 sina 1 tencent 2 qqzone -1 all
	 */
	void shareSuccessed(int account);
	/**转微博失败
	 * @param account 0 sina 1 tencent 2 qqzone -1 all
	 */
	void shareFailed(int account);
	
	/**转微博token过期
	 * @param account 0 sina 1 tencent
	 */
	void tokenExpired(int account);

}
