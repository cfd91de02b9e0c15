package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppTestInfo;

/**
 * 获取应用信息监听
 */
public interface AppTestInfoHelperListener {

    /**
     * 获取APP信息成功
     */
    public void successed(AppTestInfo appTestInfo);

    /**
     * 获取APP信息失败
     */
    public void failed();
}
