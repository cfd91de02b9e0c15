/*
 * Callback pair for PK lists: the parsed PKRecord list on success, or a failure signal.
 */
package com.sollalix.testonetest.helper;

import com.sollalix.testonetest.model.PKRecord;

import java.util.List;

/**
 * 功能:
 * helper调用监听器
 */
public interface PKListHelperListener {
    public void successed(List<PKRecord> pKRecordList);
    public void failed();
}
