/*
 * Checks a server for a newer app version and walks the user through the answer. checkUpdate
 * builds a request through checkUpdateFromServer and posts it with NetHelper. The reply comes back
 * to netHelperListener, which parses it into updateInfo and opens either the no-update dialog or
 * the update dialog. Accepting an update starts a DownloadHelper, whose completion calls
 * installAPK. updateInfo must be filled by a server reply before update or installAPK runs, and
 * mContext must be an Activity because both dialog methods cast it.
 */
package com.sollalix.testonetest.util.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.UpdateInfo;
import com.sollalix.testonetest.model.http.CheckUpdateHPP;
import com.sollalix.testonetest.model.http.MyHttpRequest;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.file.SDcardHelper;
import com.sollalix.testonetest.util.net.download.DownLoadFileInfo;
import com.sollalix.testonetest.util.net.download.DownLoadListener;
import com.sollalix.testonetest.util.net.download.DownloadHelper;
import com.sollalix.testonetest.util.parse.ParseHelper;

import java.io.File;

/**
 * @Contents
 * 注:实现自动更新的工具类
 */
public class UpdateHelper {

    /**
     * 不需要更新
     */
    public final static int NOT_UPDATE = 0;

    /**
     * 有更新选项
     */
    public final static int UPDATE_APK = 1;

    /**
     * 强制更新
     */
    public final static int MUST_UPDATE = 2;

    public final static int ERROR_DOWNLOAD = 100;

    /**
     * update and noUpdate cast this to Activity, so a non-Activity context makes them throw
     * ClassCastException.
     */
    Context mContext;

    private NetHelper netHelper;

    /**
     * Filled only by a parsed server reply and null before one arrives; update reads the text, URL
     * and APK name from it, and installAPK reads the APK name.
     */
    UpdateInfo updateInfo;

    /**
     * Holds whichever dialog was built last; the click handlers dismiss through this field rather
     * than through their dialog argument.
     */
    Dialog dlg_Update;

    UpdateListener updateListener;

    /**
     * Stays null until the user accepts a download; once set, checkUpdate acts on its
     * download_Status instead of asking the server again.
     */
    DownloadHelper downloadHelper;

    private CheckUpdateHPP checkUpdateHPP;

    /**
     * When a caller supplies this through the two-argument checkUpdate, the download uses it
     * together with downloadCallBack instead of the built-in listener.
     */
    Dialog downloadDialog = null;

    //版本更新的对话框是否被点击
    boolean isOnclick = false;

    //在没有更新的情况下是否显示没有更新的弹出框
    private boolean noUpdateDialogShow = true;

    //检查更新请求返回的线程ID
    private long threadID = 0;

    DownLoadListener downloadCallBack;

    /**
     * 在没有更新的情况下是否显示没有更新的弹出框
     *
     * @param context
     * @param updateListener
     * @param noUpdateDialogShow
     */
    public UpdateHelper(Context context, UpdateListener updateListener, boolean noUpdateDialogShow) {
        super();
        this.mContext = context;
        this.updateListener = updateListener;
        this.noUpdateDialogShow = noUpdateDialogShow;
        // Field initializers run before the constructor body, so netHelperListener is already
        // assigned when it is passed here.
        this.netHelper = new NetHelper(mContext.getApplicationContext(), netHelperListener);
    }

    /**
     * 初始化向后台发送请求的参数
     */
    private void initHttpPostParam() {
        // A fresh parameter object is built for each check, so device and version values are read
        // again every time.
        checkUpdateHPP = new CheckUpdateHPP();
        checkUpdateHPP.setOp(mContext.getString(R.string.op_check_update));
        checkUpdateHPP.setBrandName(CommonUtil.getBrand());
        checkUpdateHPP.setModelName(CommonUtil.getModel());
        checkUpdateHPP.setFingermark(CommonUtil.getIMEI(mContext));
        checkUpdateHPP.setReleaseVer(CommonUtil.getReleaseVer());
        checkUpdateHPP.setSource(CommonUtil.getMetaDataValue("source", "TestIn", mContext));
        checkUpdateHPP.setChannelId(CommonUtil.getMetaDataValue("UMENG_CHANNEL", "officialsite_1_0_0", mContext));
        checkUpdateHPP.setVersion(CommonUtil.getAppVersionName(mContext));
        checkUpdateHPP.setVersionCode(CommonUtil.getAppVersionCode(mContext));
    }

    /**
     * 向服务器检查更新
     */
    private void checkUpdateFromServer() {
        initHttpPostParam();
        try {
            MyHttpRequest hpr = new MyHttpRequest(checkUpdateHPP, mContext.getString(R.string.url_check_update));
            // The returned id is kept in threadID; the result arrives later through
            // netHelperListener, not from this call.
            this.threadID = netHelper.post2Server(hpr);
        } catch (Exception e) {
            LOG.I("update", e.toString());
            // If building or posting the request throws, the listener only gets error() and no
            // dialog is shown.
            updateListener.error();
        }
    }

    /**
     * 有更新
     */
    private void update(final int updateStatus) {
        // The button texts are the same for both statuses; updateStatus only changes what the
        // negative button and the dismiss listener do.
        this.dlg_Update = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.str_have_update))
                .setIcon(R.drawable.ic_menu_help)
                .setMessage(updateInfo.getInfo())
                .setPositiveButton(mContext.getString(R.string.str_download),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // isOnclick is set before dismiss so that the dismiss listener,
                                // which fires on this dismissal, does not also call
                                // runAfterUpdate.
                                isOnclick = true;
                                dlg_Update.dismiss();

                                try {
                                    //创建一个下载单元实例
                                    DownLoadFileInfo fileInfo = new DownLoadFileInfo(
                                            updateInfo.getUrl(),
                                            SDcardHelper.getSDcardPath() + mContext.getPackageName() + "/",
                                            updateInfo.getApkName());

                                    // Without a caller-supplied dialog, an inline listener with a
                                    // null dialog is used; only runBackstage, error and Complete
                                    // act, and Complete installs the APK and shows a toast.
                                    if (downloadDialog == null) {
                                        downloadHelper = new DownloadHelper(mContext, null, fileInfo);
                                        downloadHelper.startDownload(new DownLoadListener() {

                                            @Override
                                            public void updateUI(DownLoadFileInfo downloadFileInfo) {

                                            }

                                            @Override
                                            public void stop() {

                                            }

                                            @Override
                                            public void runBackstage() {
                                                updateListener.runBackstage();
                                            }

                                            @Override
                                            public void pause() {

                                            }

                                            @Override
                                            public void error() {
                                                updateListener.error();
                                            }

                                            @Override
                                            public void Complete() {
                                                installAPK();
                                                Toast.makeText(mContext, mContext.getString(R.string.str_download_finish),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // Here progress and completion are left to the caller's
                                        // callback, so installAPK is not called from this path.
                                        downloadHelper = new DownloadHelper(mContext, downloadDialog, fileInfo);
                                        downloadHelper.startDownload(downloadCallBack);
                                    }
                                } catch (Exception e) {
                                    // Any exception while building the file info or starting the
                                    // download shows the SD-card toast and lets the app continue
                                    // through runAfterUpdate.
                                    Toast.makeText(mContext, mContext.getString(R.string.str_sdcard_check),
                                            Toast.LENGTH_SHORT).show();
                                    updateListener.runAfterUpdate();
                                }
                            }
                        }).setNegativeButton(mContext.getString(R.string.str_button_calcle),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // An optional update can be declined and the app carries on; for a
                                // forced update, cancelling exits the whole application.
                                if (updateStatus == UPDATE_APK) {
                                    isOnclick = true;
                                    dlg_Update.dismiss();
                                    updateListener.runAfterUpdate();
                                } else {
                                    dlg_Update.dismiss();

                                    CustomApplication.exitApplication();
                                }

                            }
                        }).create();

        // Showing a dialog on a finishing Activity can fail, so the dialog is only shown while the
        // Activity is alive; it is still created either way.
        if (!((Activity) mContext).isFinishing())
            dlg_Update.show();

        dlg_Update.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // This covers dismissal without a button, such as the back key. For example, with
                // status 1 and back pressed, isOnclick is false, so runAfterUpdate runs. With
                // status 2 nothing happens here.
                if (!isOnclick && updateStatus == UPDATE_APK) {
                    updateListener.runAfterUpdate();
                }
            }
        });
    }

    /**
     * 没有更新检查显示
     */
    private void noUpdate() {
        // Reuses dlg_Update, so building this dialog replaces any earlier update dialog reference.
        this.dlg_Update = new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.str_update_tips))
                .setMessage(mContext.getString(R.string.str_no_update))
                .setIcon(R.drawable.ic_menu_help)
                .setPositiveButton(mContext.getString(R.string.str_button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dlg_Update.dismiss();
                            }
                        }).create();

        if (!((Activity) mContext).isFinishing())
            dlg_Update.show();

        dlg_Update.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 安装APK
     */
    void installAPK() {
        try {
            // This must match the download target built in update: SD-card path, package name,
            // "/", then the APK name.
            final String path = SDcardHelper.getSDcardPath()
                    + mContext.getPackageName() + "/" + updateInfo.getApkName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A file Uri with the APK MIME type asks the system to open the package installer for
            // the downloaded file.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // If the installer cannot be started, the app continues as if no update were taken.
            updateListener.runAfterUpdate();
        }
    }

    /**
     * Receives the asynchronous reply to post2Server and turns it into the dialog choice.
     */
    private NetHelperListener netHelperListener = new NetHelperListener() {

        @Override
        public void getDataSuccessed(String result, int flag) {

            try {
                // 将JSON类型的字符串转化为使用者需要的对象
                updateInfo = ParseHelper.strJSONtoObject(result, UpdateInfo.class);

                // For example, a status of 2 calls runBackstage and then opens a forced-update
                // dialog. A status other than 0, 1 or 2 matches no branch and calls no listener at
                // all.
                if (updateInfo.getUpdateStatus() == NOT_UPDATE) {
                    // runNoUpdate is reported whether or not the dialog is shown; the flag only
                    // controls the dialog.
                    updateListener.runNoUpdate();
                    if (noUpdateDialogShow) {
                        noUpdate();
                    }
                } else if (updateInfo.getUpdateStatus() == UPDATE_APK) {
                    updateListener.runBackstage();
                    update(UPDATE_APK);
                } else if (updateInfo.getUpdateStatus() == MUST_UPDATE) {
                    updateListener.runBackstage();
                    update(MUST_UPDATE);
                }
            } catch (Exception e) {
                // Parse failures land here, and so does a null updateInfo, because the
                // getUpdateStatus call then throws.
                LOG.I("update", e.toString());
                updateListener.error();
            }
        }

        @Override
        public void getDataFailed(int falg) {
            // A failed request reports error and leaves updateInfo unchanged.
            updateListener.error();
        }
    };

    /**
     * 检查版本更新
     */
    public void checkUpdate() {
        // With no downloadHelper, a fresh server check starts. Otherwise status 4 installs right
        // away, and status 1 tries to show the download dialog, falling back to installing. Any
        // other status does nothing, so checking again during a download does not start a second
        // one.
        if (NetHelper.networkState(mContext.getApplicationContext())) {
            if (downloadHelper == null) {
                checkUpdateFromServer();
            } else {
                //状态为下载完毕
                if (downloadHelper.download_Status == 4) {
                    installAPK();
                }
                //字段为应该显示弹出框
                else if (downloadHelper.download_Status == 1) {
                    //如果不能显示弹出框，那么就安装APK的方法
                    if (!downloadHelper.showDialog()) {
                        installAPK();
                    }
                }
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.str_set_network),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 需要外界传入展示下载信息的弹出框，以及软件更新的时候其中的点击事件
     *
     * @param dialog   需要外界传入展示下载信息的弹出框
     * @param callBack 软件更新的时候其中的点击事件
     */
    public void checkUpdate(Dialog dialog, DownLoadListener callBack) {
        // The dialog and callback are stored before the network check, so they still apply to a
        // later download even if this call finds no network.
        this.downloadDialog = dialog;
        this.downloadCallBack = callBack;

        // Unlike the one-argument overload, this checks the network with mContext itself rather
        // than its application context.
        if (NetHelper.networkState(mContext)) {
            if (downloadHelper == null) {
                checkUpdateFromServer();
            } else {
                //状态为下载完毕
                if (downloadHelper.download_Status == 4) {
                    installAPK();
                }
                //字段为应该显示弹出框
                else if (downloadHelper.download_Status == 1) {
                    //如果不能显示弹出框，那么就安装APK的方法
                    if (!downloadHelper.showDialog()) {
                        installAPK();
                    }
                }
            }
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.str_set_network),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
