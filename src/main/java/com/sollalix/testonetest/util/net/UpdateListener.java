package com.sollalix.testonetest.util.net;

/**
 * @Contents
 * 注:升级需要的基础回调方法类
 */
public interface UpdateListener {

    /**
     * 有更新版本,运行在后台时候的方法
     */
    public void runBackstage();

    /**
     * 没有更新时的相应方法
     */
    public void runNoUpdate();

    /**
     * 如果没有更新或者取消更新后的相应方法
     */
    public void runAfterUpdate();

    /**
     * 错误出现时的相应方法
     */
    public void error();
}
