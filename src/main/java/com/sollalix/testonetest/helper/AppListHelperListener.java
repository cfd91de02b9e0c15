package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.AppInfo;

import java.util.List;

/**
 * 获取应用列表监听
 */
public interface AppListHelperListener {

    /**
     * 获取APP列表成功
     */
    public void successed(List<AppInfo> listAppBasciInfo);

    /**
     * 获取APP列表失败
     */
    public void failed();
}
