/*
 * Shows a screen of device facts (brand, model, OS release, serial, CPU model, cores and clock,
 * screen resolution and density, RAM, storage, cameras and GPU strings) plus a picture of the
 * model. BaseActivity.onCreate drives it. setActivityView may first start ActivityGetGUPInfo when
 * no GPU renderer is stored. init fills the two density lines at once, then starts a worker thread
 * that fills the str* fields and posts SHOW_INFO so the handler copies them into the views on the
 * UI thread. process loads the model picture from a stored URL, or requests one through
 * MatchModelHelper; onKeyDown turns the back key into close-menu or press-twice-to-exit.
 */
package com.sollalix.testonetest.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.helper.MatchModelHelper;
import com.sollalix.testonetest.helper.MatchModelHelperListener;
import com.sollalix.testonetest.model.ModelInfo;
import com.sollalix.testonetest.util.AsynclmageLoader;
import com.sollalix.testonetest.util.CommonUtil;
import com.sollalix.testonetest.util.HardwareInfoUtil;
import com.sollalix.testonetest.util.LOG;
import com.sollalix.testonetest.util.SettingPrefrenceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ActivitySystemInfo extends BaseActivity {

    /**
     * Message code sent exactly once per init, by the worker thread, after every str* field and
     * cameraInfo have been assigned.
     */
    private static final int SHOW_INFO = 10;
    private ImageView ivModelPic;
    private TextView tvBrandName;
    private TextView tvModelName;
    private TextView tvReleaseVer;
    private TextView tvSerialNumber;
    private TextView tvCpuModel;
    private TextView tvCpuKernels;
    private TextView tvCpuRate;
    private TextView tvScreenReslouion;
    private TextView tvRAM;
    private TextView tvInternalStorageSize;
    private TextView tvExtendStorageSize;
    private TextView tvCameraNum;
    private TextView tvBackCamera;
    private TextView tvFrontCamera;
    private TextView tvGPURenderer;
    private TextView tvGPUVerdor;
    private TextView tvGPUVersion;
    private TextView tvScreenDensity;
    private TextView tvScreenDensityDPI;
    /**
     * Brand name
     */
    private String strBrandName;
    /**
     * Model name
     */
    private String strModelName;
    /**
     * Release version
     */
    private String strReleaseVer;
    /**
     * Serial number
     */
    private String strSerialNumber;
    /**
     * CPU Model
     */
    private String strCpuModel;
    /**
     * CPU kernels
     */
    private String strCpuKernels;
    /**
     * CPU Rate
     */
    private String strCpuRate;
    /**
     * Screen density
     */
    private String strScreenDensity;
    /**
     * Screen resolution
     */
    private String strScreenReslouion;
    /**
     * RAM Size
     */
    private String strRAM;
    /**
     * Internal storage size
     */
    private String strInternalStorageSize;
    /**
     * External Storage Size
     */
    private String strExtendStorageSize;

    /**
     * GPU strings come from SettingPrefrenceUtils. A null or blank value makes the handler show
     * str_no_data instead.
     */
    private String strGPURenderer;
    private String strGPUVerdor;
    private String strGPUVersion;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as more than 2000 ms since the last one.
     */
    private long extTime = 0;
    /**
     * Camera Property
     */
    private String[] cameraInfo;
    /**
     * Created with the activity, so handleMessage runs on the UI thread and is the only place the
     * worker thread's results reach the views. It reads the fields only after the worker has sent
     * SHOW_INFO as its last step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INFO:
                    // Each text view is left at its layout default when its string is null.
                    if (strBrandName != null)
                        tvBrandName.setText(Html.fromHtml(strBrandName));
                    if (strModelName != null)
                        tvModelName.setText(Html.fromHtml(strModelName));
                    if (strReleaseVer != null)
                        tvReleaseVer.setText(Html.fromHtml(strReleaseVer));
                    if (strSerialNumber != null)
                        tvSerialNumber.setText(Html.fromHtml(strSerialNumber));
                    if (strCpuModel != null)
                        tvCpuModel.setText(Html.fromHtml(strCpuModel));
                    if (strCpuKernels != null)
                        tvCpuKernels.setText(Html.fromHtml(strCpuKernels));
                    if (strCpuRate != null)
                        tvCpuRate.setText(Html.fromHtml(strCpuRate));
                    if (strScreenReslouion != null)
                        tvScreenReslouion.setText(Html.fromHtml(strScreenReslouion));
                    if (strRAM != null)
                        tvRAM.setText(Html.fromHtml(strRAM));
                    if (strInternalStorageSize != null)
                        tvInternalStorageSize.setText(Html.fromHtml(strInternalStorageSize));
                    if (strExtendStorageSize != null)
                        tvExtendStorageSize
                                .setText(Html.fromHtml(strExtendStorageSize));
                    // cameraInfo[0] is shown as the back camera and cameraInfo[1] as the front. A
                    // one-element array shows count 1 and the back line only, leaving the front
                    // view at its layout visibility. A null or empty array shows N/A as the count
                    // and neither camera line.
                    if (cameraInfo != null && cameraInfo.length != 0) {
                        tvCameraNum
                                .setText(Html.fromHtml(getString(R.string.systeminfo_cameraNumIs,
                                        cameraInfo.length + "")));
                        tvBackCamera
                                .setText(Html.fromHtml(getString(R.string.systeminfo_backCameraIs,
                                        cameraInfo[0])));
                        tvBackCamera.setVisibility(View.VISIBLE);
                        if (cameraInfo.length > 1) {
                            tvFrontCamera.setText(Html.fromHtml(getString(
                                    R.string.systeminfo_frontCameraIs,
                                    cameraInfo[1])));
                            tvFrontCamera.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvCameraNum
                                .setText(Html.fromHtml(getString(R.string.systeminfo_cameraNumIs,
                                        "N/A")));
                    }
                    // A blank value such as "  " counts as missing, like null, and shows
                    // str_no_data.
                    if (strGPURenderer != null && strGPURenderer.trim().length() > 0) {
                        tvGPURenderer.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPURendererIs,
                                strGPURenderer)));
                    } else {
                        tvGPURenderer.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPURendererIs,
                                getString(R.string.str_no_data))));
                    }
                    if (strGPUVerdor != null && strGPUVerdor.trim().length() > 0) {
                        tvGPUVerdor.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPUVendorIs,
                                strGPUVerdor)));
                    } else {
                        tvGPUVerdor.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPUVendorIs,
                                getString(R.string.str_no_data))));
                    }
                    if (strGPUVersion != null && strGPUVersion.trim().length() > 0) {
                        tvGPUVersion.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPUVersionIs,
                                strGPUVersion)));
                    } else {
                        tvGPUVersion.setText(Html.fromHtml(getString(
                                R.string.systeminfo_GPUVersionIs,
                                getString(R.string.str_no_data))));
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void findViews() {
        ivModelPic = findView(R.id.iv_modelPic);
        tvBrandName = findView(R.id.tv_brandNameIs);
        tvModelName = findView(R.id.tv_modelNameIs);
        tvReleaseVer = findView(R.id.tv_releaseVerIs);
        tvSerialNumber = findView(R.id.tv_serialNumber);
        tvCpuModel = findView(R.id.tv_cpuModel);
        tvCpuKernels = findView(R.id.tv_cpuKernels);
        tvCpuRate = findView(R.id.tv_cpuRate);
        tvScreenReslouion = findView(R.id.tv_screenResloution);
        tvRAM = findView(R.id.tv_ramSizeIs);
        tvGPURenderer = findView(R.id.tv_gpuRenderer);
        tvGPUVerdor = findView(R.id.tv_gpuVerdor);
        tvGPUVersion = findView(R.id.tv_gpuVersion);
        tvInternalStorageSize = findView(R.id.tv_internalStorageSizeIs);
        tvExtendStorageSize = findView(R.id.tv_extendStorageSizeIs);
        tvCameraNum = findView(R.id.tv_cameraNumIs);
        tvBackCamera = findView(R.id.tv_backCameraIs);
        tvFrontCamera = findView(R.id.tv_frontCameraIs);
        tvScreenDensity = findView(R.id.tv_screenDensity);
        tvScreenDensityDPI = findView(R.id.tv_screenDensityDPI);

    }

    /**
     * Density and DPI are read synchronously on the UI thread and written straight to their views,
     * so they do not wait for SHOW_INFO.
     */
    @Override
    protected void init() {
        /*
         * Get screen density
		 * Get screen density DPI
		 */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        int densityDPI = metrics.densityDpi;
        // The float density goes through string concatenation before CommonUtil.subZeroAndDot
        // formats it.
        strScreenDensity = getString(R.string.systeminfo_screenDensityIs, CommonUtil.subZeroAndDot(density + ""));
        if (strScreenDensity != null) {
            tvScreenDensity.setText(Html.fromHtml(strScreenDensity));
        }
        tvScreenDensityDPI.setText(Html.fromHtml(getString(R.string.systeminfo_screenDensityDPIIs, densityDPI)));
        // All other lookups run on this background thread. It only assigns fields and never
        // touches views; the handler does that.
        new Thread() {
            @Override
            public void run() {
                // The message is built first but gets its what code only just before sending.
                Message msg = new Message();
                strModelName = getString(R.string.systeminfo_modelIs, Build.MODEL);
                strBrandName = getString(R.string.systeminfo_brandIs, Build.BRAND);
                strReleaseVer = getString(R.string.systeminfo_releaseVerIs, Build.VERSION.RELEASE);
                String serial = CommonUtil.getREALIMEI(ActivitySystemInfo.this);
                strSerialNumber = getString(R.string.systeminfo_serialNumberIs, serial);


                strCpuModel = getString(R.string.systeminfo_CPUModelIs, HardwareInfoUtil.getPhoneCpuModel(ActivitySystemInfo.this));

                int cpuKernels = HardwareInfoUtil.getPhoneCpuNumCores();
                strCpuKernels = getString(R.string.systeminfo_CPUKernelsIs, cpuKernels);

                // The raw rate string is logged before parsing, so a value that fails to parse can
                // be seen in the log.
                String tmpStrCpuRateString = HardwareInfoUtil.getPhoneCpuRate(ActivitySystemInfo.this);
                LOG.E("tmpStrCpuRateString", "tmpStrCpuRateString:" + tmpStrCpuRateString);
                try {
                    // The US symbols force a dot decimal separator, so the formatted text can be
                    // parsed back by Double.parseDouble on any device locale.
                    DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                    double tmpCpuRate = Double.parseDouble(tmpStrCpuRateString);
                    // The raw value is divided by 1,000,000 and then rounded to one decimal. For
                    // example "1804800" becomes 1.8048, is formatted to "1.8" and is parsed to
                    // 1.8.
                    tmpCpuRate = tmpCpuRate / 1000000.0;
                    double finalCpuRate = Double.parseDouble(df.format(tmpCpuRate));

                    strCpuRate = getString(R.string.systeminfo_CPURateIs, finalCpuRate);
                } catch (Exception e) {
                    strCpuRate = getString(R.string.systeminfo_CPURateIs, 1.0);
                    LOG.E("ActivitySystemInfo", e.toString());
                }
                strScreenReslouion = getString(R.string.systeminfo_screenResolutionIs,
                        CommonUtil.getScreenDPI(ActivitySystemInfo.this));
                strRAM = getString(R.string.systeminfo_ramSizeIs,
                        CommonUtil.getRAMSize(ActivitySystemInfo.this));
                strInternalStorageSize = getString(R.string.systeminfo_internalStorageSizeIs,
                        CommonUtil.getStorageInternalSize());
                String storageSize = CommonUtil.getSdCardTotalSize();
                // A null size means no extended storage was found, so a separate message without a
                // size is used.
                if (storageSize == null) {
                    strExtendStorageSize = getString(R.string.systeminfo_no_extendStorage);
                } else {
                    strExtendStorageSize = getString(R.string.systeminfo_extendStorageSizeIs, storageSize);
                }
                /*获取摄像头信息*/
                try {
                    // If the camera query throws, two no-data entries are used, so the count shows
                    // 2 and both camera lines show str_no_data.
                    cameraInfo = CommonUtil.getCameraInfo();
                } catch (Exception e1) {
                    cameraInfo = new String[]{getString(R.string.str_no_data), getString(R.string.str_no_data)};
                }
                // These are the same preference values setActivityView checks. ActivityGetGUPInfo
                // is started there when the stored renderer is blank.
                strGPURenderer = SettingPrefrenceUtils.getGPURenderer(getApplicationContext());
                strGPUVerdor = SettingPrefrenceUtils.getGPUVendor(getApplicationContext());
                strGPUVersion = SettingPrefrenceUtils.getGPUVersion(getApplicationContext());
                msg.what = SHOW_INFO;
                // Sending is the last step, so every field above is set before the handler reads
                // it.
                handler.sendMessage(msg);
                super.run();
            }
        }.start();
    }

    @Override
    protected void restorData(Bundle savedInstanceState) {

    }


    @Override
    protected void setActivityView() {
        // A blank stored renderer on API level GINGERBREAD_MR1 or higher starts
        // ActivityGetGUPInfo. This happens before this screen's layout is set, and the screen
        // still goes on to build itself.
        if (SettingPrefrenceUtils.getGPURenderer(getApplicationContext()).trim().length() < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            Intent intent = new Intent(this, ActivityGetGUPInfo.class);
            startActivity(intent);
        }
        setContentView(R.layout.activity_systeminfo);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Asks MatchModelHelper for this device's model. On success it stores the result in
     * CustomApplication.myModel and saves the middle picture URL, so later runs of process take
     * the cached-URL path instead.
     */
    private void sendRequest2Math() {

        MatchModelHelper matchModelHelper = new MatchModelHelper();
        matchModelHelper.startMatch(ActivitySystemInfo.this,
                new MatchModelHelperListener() {

                    @Override
                    public void successed(ModelInfo myModel) {
                        CustomApplication.myModel = myModel;
                        SettingPrefrenceUtils.saveModelpicurl(getApplicationContext(), CustomApplication.myModel.getMiddlePicUrl());
                        // The bitmap returned directly is shown at once, and a null shows
                        // loading_pic. The callback later sets the loaded bitmap or
                        // loading_fail_pic.
                        Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(CustomApplication.myModel.getMiddlePicUrl(), new AsynclmageLoader.ImageCallback() {

                            @Override
                            public void loadImage(Bitmap bitmap, String imageUrl, ImageView imageView) {
                                if (bitmap != null) {
                                    ivModelPic.setImageBitmap(bitmap);
                                } else {
                                    ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
                                }
                            }
                        }, 0, 0, ivModelPic);

                        if (bitmap != null) {
                            ivModelPic.setImageBitmap(bitmap);
                        } else {
                            ivModelPic.setBackgroundResource(R.drawable.loading_pic);
                        }
                    }

                    @Override
                    public void failed() {
                        // On a failed match the picture view shows loading_fail_pic.
                        ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
                    }
                });
    }

    /**
     * On back key down, an open menu is closed first and the press is consumed. Otherwise a press
     * more than 2000 ms after the last toast shows the toast again and is consumed. A press within
     * 2000 ms exits the app. For example, presses at 0 ms and 1500 ms after the toast exit, while
     * a second press at 2500 ms only shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (MainActivity.isMenuShow()) {
                MainActivity.closeMenu();
                return true;
            }
            if (System.currentTimeMillis() - extTime > 2000) {
                toast(R.string.str_exit, ActivitySystemInfo.this);
                extTime = System.currentTimeMillis();
                return true;
            }
            CustomApplication.exitApplication();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void process() {

        /*获取机型图片*/
        if (SettingPrefrenceUtils.getModelPicUrl(getApplicationContext()).equals("")) {
            sendRequest2Math();
        } else {
            // The image loader is given ivModelPic and a callback. A returned bitmap is used
            // immediately; otherwise loading_pic shows until the callback sets the final image or
            // loading_fail_pic.
            Bitmap bitmap = AsynclmageLoader.getInstance().loadImage(SettingPrefrenceUtils.getModelPicUrl(getApplicationContext()),
                    new AsynclmageLoader.ImageCallback() {

                        @Override
                        public void loadImage(Bitmap bitmap, String imageUrl, ImageView imageView) {
                            if (bitmap != null) {
                                ivModelPic.setImageBitmap(bitmap);
                            } else {
                                ivModelPic.setBackgroundResource(R.drawable.loading_fail_pic);
                            }

                        }
                    }, 0, 0, ivModelPic);

            if (bitmap != null) {
                ivModelPic.setImageBitmap(bitmap);
            } else {
                ivModelPic.setBackgroundResource(R.drawable.loading_pic);
            }
        }
    }

}
