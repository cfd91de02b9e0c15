/*
 * Single-method callback that ClickActionListener runs on each click.
 */
package com.normeria.sd.callback;

/**
 * 点击事件触发的回调
 */
public interface ActionCallback {
    void execute();
}
