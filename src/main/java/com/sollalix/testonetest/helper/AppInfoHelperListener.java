/*
 * Callback pair through which AppInfoHelper delivers either the parsed app list or a failure.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppInfo;

import java.util.List;

public interface AppInfoHelperListener {

    /**
     * 获取APP信息成功
     *
     * @param listAppInfo APP信息
     */
    public void successed(List<AppInfo> listAppInfo);

    /**
     * 获取APP信息失败
     */
    public void failed();
}
