/*
 * Callbacks a download reports: progress through updateUI, plus completion, error and control
 * events.
 */
package com.sollalix.testonetest.util.net.download;

/**
 * @Contents
 * 注:下载信息的回调接口类,更新UI,行为等
 *
 */
public interface DownLoadListener {
    void updateUI(DownLoadFileInfo downloadFileInfo);

    void stop();

    void runBackstage();

    void pause();

    void error();

    void Complete();
}
