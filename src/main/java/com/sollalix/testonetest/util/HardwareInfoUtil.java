/*
 * Static helpers that read device facts from Android system services, Build constants, /proc and
 * /sys files and StatFs, and return them as text, numbers or booleans. Most methods query the
 * platform afresh on each call. The two CPU readers, getPhoneCpuModel and getPhoneCpuRate, are the
 * exception: they store their first usable result through SettingPrefrenceUtils and return that
 * stored value afterwards. File readers catch their exceptions, log through LOG and fall back to a
 * default. Private helpers turn raw readings into usable values: camera pixel counts, CPU rates
 * normalized to kHz, and the number taken from a "key: value unit" line.
 */
package com.sollalix.testonetest.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class HardwareInfoUtil {

    /**
     * 获取相机分辨率信息
     *
     * @return 相机分辨率
     */
    private static int getCameraPixel(Camera camera) {
        // Keeps the largest width*height over every supported picture size, e.g. sizes 4000x3000
        // and 1920x1080 give 12000000; an empty size list leaves 0.
        int maxPixels = 0;

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters
                .getSupportedPictureSizes();
        Iterator<Camera.Size> iter = supportedPictureSizes.iterator();
        while (iter.hasNext()) {
            Camera.Size s = iter.next();
            if (s.width * s.height > maxPixels) {
                maxPixels = s.width * s.height;
            }
        }
        // The camera is released here, so this method owns whatever camera it is given: callers
        // pass a freshly opened one and must not touch it afterwards.
        camera.release();
        return maxPixels;
    }

    /**
     * 获取手机加速度值
     *
     * @return 加速度
     */
    public static String getPhoneAccelerate(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The float maximum range becomes text by concatenation onto the empty string, e.g.
        // 19.6133 gives "19.6133", with no unit attached; the other sensor readers below use the
        // same pattern.
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取手机可用RAM
     *
     * @return 可用RAM
     */
    public static String getPhoneAvailRamMemory(Context context) {
        String s;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills outInfo in place; availMem is in bytes, and formatFileSize renders
        // it with a locale-aware unit such as "1.20 GB".
        activityManager.getMemoryInfo(outInfo);
        long blockSize = outInfo.availMem;
        s = Formatter.formatFileSize(context, blockSize);
        return s;
    }

    /**
     * 获取手机可用ROM空间大小
     *
     * @return 可用空间
     */
    public static String getPhoneAvailRomMemory(Context context) {
        String s = "";
        File data = Environment.getDataDirectory();
        StatFs statFs = new StatFs(data.getPath());
        // Free space on the data partition is available blocks times block size; blockSize is a
        // long, so the product is computed in long arithmetic.
        long blockSize = statFs.getBlockSize();
        s = Formatter.formatFileSize(context, statFs.getAvailableBlocks() * blockSize);

        return s;
    }

    /**
     * 获取手机电池型号
     *
     * @return 电池型号
     */
    public static String getPhoneBatteryModel(Context context) {
        // Registering a null receiver for the sticky battery broadcast subscribes to nothing and
        // only returns the last broadcast intent, so the value is a one-time snapshot.
        Intent intent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        String model = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return model;
    }

    /**
     * 获取电池额定容量
     *
     * @return 电池额定容量
     */
    public static String getPhoneBatteryScale(Context context) {
        Intent intent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The raw EXTRA_SCALE integer, or 0 when the extra is absent, gets the unit text appended,
        // e.g. 100 gives "100毫安".
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        return scale + "毫安";
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * Returns one entry per measured camera, as pixels integer-divided by ten thousand with 万
     * appended, e.g. 12000000 pixels gives "1200万". Zero cameras gives null, and with more than
     * two only cameras 0 and 1 are measured. Each camera is opened here and released inside
     * getCameraPixel.
     */
    public static String[] getPhoneCameraInfo() {
        String[] cameraInfo = null;

        // Camera.getNumberOfCameras and Camera.open(int) exist from API 9; below that, only the
        // default camera can be opened with Camera.open().
        if (Build.VERSION.SDK_INT >= 9) {

            int num = Camera.getNumberOfCameras();// 获取摄像头的个数。这个函数只是2.3的sdk里才有
            switch (num) {
                case 0:
                    break;
                case 1:
                    cameraInfo = new String[]{getCameraPixel(Camera.open(0)) / 10000
                            + "万"};
                    break;

                default:
                    // 只取前两个摄像头
                    cameraInfo = new String[]{getCameraPixel(Camera.open(0)) / 10000
                            + "万", getCameraPixel(Camera.open(1)) / 10000 + "万"};
                    break;
            }
        } else {
            cameraInfo = new String[]{getCameraPixel(Camera.open()) / 10000 + "万"};
        }

        return cameraInfo;
    }

    /**
     * 获取手机CPU型号
     *
     * @return CPU型号
     */
    public static String getPhoneCpuModel(Context context) {
        String key = "";
        String line;
        // /proc/cpuinfo is parsed only while the stored model is empty. If no line matches,
        // nothing is saved, "" is returned, and the next call reads the file again.
        if (SettingPrefrenceUtils.getCPUModel(context).equals("")) {
            try {
                FileReader fr = new FileReader("/proc/cpuinfo");
                BufferedReader localBufferedReader = new BufferedReader(fr);
                // There is no break, so each matching line overwrites key and saves again, and the
                // last matching line in the file wins.
                while ((line = localBufferedReader.readLine()) != null) {
                    LOG.I("cpu model", line);
                    if (line.contains(":") && line.contains("Hardware")) {
                        // Splits once at the colon and its following whitespace and keeps the
                        // right side, e.g. "Hardware : ABC123" gives "ABC123".
                        key = line.split(":\\s+", 2)[1];
                        SettingPrefrenceUtils.saveCPUModel(context, key);
                    } else if (line.contains(":") && line.contains("model name")
                            && line.contains("Intel(R) Atom(TM)")) {
                        // For Atom model-name lines only the last five characters are kept, e.g. a
                        // line ending in "X1234" gives "Atom X1234".
                        key = "Atom "
                                + line.subSequence(line.length() - 5, line.length());
                        SettingPrefrenceUtils.saveCPUModel(context, key);
                    }
                }
                localBufferedReader.close();
            } catch (Exception e) {
                LOG.E("getPhoneCpuModel", "error:" + e.toString());
            }

        } else {
            key = SettingPrefrenceUtils.getCPUModel(context);
        }
        return key;
    }

    /**
     * 获取CPUcore数量
     */
    public static int getPhoneCpuNumCores() {
        // The value stays 2 when counting fails, for instance when listFiles returns null for a
        // missing or unreadable directory and the length access throws into the catch below.
        int num = 2;

        try {
            num = new File("/sys/devices/system/cpu/").listFiles(new CpuFilter()).length;
        } catch (Exception e) {
            LOG.E("HardwareInfoUtil", "getPhoneCpuNumCores-error:" + e.toString());
        }

        return num;

    }

    /**
     * 实现文件过滤的功能
     */
    static class CpuFilter implements FileFilter {

        /**
         * Entries such as cpufreq, cpuidle or online are rejected, so the count covers only the
         * per-core cpuN folders.
         */
        @Override
        public boolean accept(File pathname) {
            //检查文件名是否为cpu后跟一位0-9的数字
            if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }

    }

    /**
     * 获取CPU频率(亦既CPU最大频率)
     *
     * @return CPU频率
     */
    public static String getPhoneCpuRate(Context context) {
        // Returns a frequency in kHz as decimal text, stored through SettingPrefrenceUtils after
        // the first result that parses as a number; "0.0" is the fallback.
        String s = "0.0";
        BufferedReader reader = null;
        if (SettingPrefrenceUtils.getCPURate(context).equals("")) {
            try {
                // The first source is core 0's maximum-frequency file, whose value is already in
                // kHz, e.g. "1800000" stays "1800000". Any failure here, whether the file is
                // missing, the line is null or parsing fails, moves on to the BogoMIPS lines of
                // /proc/cpuinfo.
                FileReader fr = new FileReader(
                        "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
                reader = new BufferedReader(fr);
                s = parseCPURateToKb(reader.readLine());
            } catch (Exception e) {
                try {
                    FileReader fileReader = new FileReader("/proc/cpuinfo");
                    reader = new BufferedReader(fileReader);
                    String str;
                    String[] stringArray;
                    while ((str = reader.readLine()) != null) {
                        // The match is case-insensitive and the last such line decides s, e.g.
                        // "BogoMIPS : 38.40" gives parseCPURateToKb("38.40") = "38400.0".
                        if (str.toLowerCase().startsWith("bogomips")) {
                            stringArray = str.split(":");
                            s = parseCPURateToKb(stringArray[1].trim());
                        }
                    }
                } catch (Exception e1) {
                    LOG.E("HardWareInfoUtil", "getPhoneCpuRate:" + e1.toString());
                }

            }
            // One close covers whichever reader was opened last.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LOG.E("HardWareInfoUtil", "getPhoneCpuRate:" + e.toString());
                }
            }
            try {
                // The parse only checks that s is numeric. Non-numeric or empty text becomes "0.0"
                // and is not stored, so the next call tries the files again.
                Double.parseDouble(s);
                // 保存CPU频率
                SettingPrefrenceUtils.saveCPURate(context, s.trim());
            } catch (Exception e) {
                LOG.E("HardWareInfoUtil", "getPhoneCpuRate:" + e.toString());
                s = "0.0";
            }

            return s.trim();
        } else {
            // Once stored, the value is returned as is, without reading the files or checking it
            // again.
            return SettingPrefrenceUtils.getCPURate(context);
        }

    }

    /**
     * 获取CPU型号
     *
     * @return CPU型号
     */
    public static String getPhoneCpuType() {
        // Unlike getPhoneCpuModel, this result is not cached. It stops at the first line
        // containing "Processor" (case-sensitive) and returns the text after the colon, or "" when
        // no line matches or reading fails.
        String cpu_type = "";
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader localBufferedReader = new BufferedReader(fr);
            String line;
            while ((line = localBufferedReader.readLine()) != null) {
                LOG.I("cpu type", line);
                if (line.contains(":") && line.contains("Processor")) {
                    cpu_type = line.split(":\\s+", 2)[1];
                    break;
                }
            }
            localBufferedReader.close();
        } catch (Exception e) {
            LOG.E("getPhoneCpuModel", "error:" + e.toString());
        }
        return cpu_type;

    }

    /**
     * 获取Display密度
     *
     * @return Display密度
     */
    public static int getPhoneDPI(Context context) {
        int density;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        // densityDpi is the screen's density bucket, e.g. 480. getPhoneDensity returns the
        // matching scale factor as text, which for 480 is "3.0" (480/160).
        density = displayMetrics.densityDpi;
        return density;
    }

    public static String getPhoneDensity(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return String.valueOf(displayMetrics.density);
    }

    /**
     * 获取Display分辨率
     *
     * @return Display分辨率
     */
    public static String getPhoneDisplay(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        // The newly built DisplayMetrics is replaced by the resources' own instance. The result is
        // formatted width first, e.g. "1080 x 1920".
        return displayMetrics.widthPixels + " x " + displayMetrics.heightPixels;
    }

    public static Integer getPhoneDpiHeight(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static Integer getPhoneDpiWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    // 获取照相闪光模式，不支持时为null
    public static String getPhoneFalshState() {
        // This opens the default camera, which throws if another client holds it; the camera is
        // released as soon as the flash mode has been read.
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        String flashMode = p.getFlashMode();
        camera.release();
        return flashMode;
    }

    /**
     * 获取陀螺仪范围值
     *
     * @return 陀螺仪范围值
     */

    public static String getPhoneGYROMax(Context context) {
        // Each getPhoneGYRO method looks up the default gyroscope again and returns a single
        // property of it.
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        s = s + sensor.getMaximumRange();
        return s;
    }

    public static String getPhoneGYROName(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        s = s + sensor.getName();
        return s;
    }

    /**
     * Sensor.getPower reports the sensor's current draw in mA.
     */
    public static float getPhoneGYROPower(Context context) {
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        return sensor.getPower();
    }

    public static String getPhoneGYROVendor(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        s = s + sensor.getVendor();
        return s;
    }

    public static String getPhoneGYROVersion(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        s = s + sensor.getVersion();
        return s;
    }

    /**
     * 获取GPS信息
     *
     * @return true：支持 false：不支持
     */
    public static boolean getPhoneGpsInfo(Context context) {
        // GPS counts as supported when the GPS provider is among all providers, enabled or not. A
        // missing manager or a null provider list counts as unsupported.
        LocationManager locationManager = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        if (locationManager == null) {
            return false;
        }
        List<String> accessibleProviders = locationManager.getAllProviders();
        if (accessibleProviders == null) {
            return false;
        }
        boolean isGPS = accessibleProviders.contains(LocationManager.GPS_PROVIDER);

        return isGPS;
    }

    /**
     * 获取GPU频率
     *
     * @return GPU频率
     */
    public static String getPhoneGpuFrequency() {
        return "";

    }

    /**
     * 获取GPU型号
     *
     * @return GPU型号
     */
    public static String getPhoneGpuModle() {
        return "";
    }

    /**
     * 获取GPUcore数量
     */
    public static String getPhoneGpuNumCores() {
        return "";
    }

    /**
     * 获取手机IMEI号
     *
     * @return 手机IMEI号
     */
    public static String getPhoneIMEI(Context context) {
        TelephonyManager teleManager;
        teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return teleManager.getDeviceId();
    }

    /**
     * 获取手机感光度
     *
     * @return 感光度
     */
    public static String getPhoneLight(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取手机磁力计
     *
     * @return 磁力计
     */
    public static String getPhoneMagnetic(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getPhoneModle(Context context) {
        // Manufacturer and model joined by two spaces, e.g. "Maker  X1".
        return Build.MANUFACTURER + "  " + Build.MODEL;
    }

    // NFC
    public static boolean getPhoneNFCInfo(Context context) {
        NfcAdapter nfcAdapter = null;
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Support is decided by the FEATURE_NFC system feature flag.
        boolean hasFeature = context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_NFC);
        return hasFeature;
    }

    /**
     * 获取手机网络制式
     *
     * @return Net type
     */
    public static String getPhoneNetWarkType(Context context) {
        // Stays NONETWAEK when there is no active network; otherwise the active connection's type
        // picks the label.
        String net_warkClass = "NONETWAEK";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();// 获取当前网络连接
        // 连接可用
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {// 移动网络
                // Extra info is compared in lower case, so "CMNET" and "cmnet" both give CMNET,
                // while null or any other value gives CMWAP.
                String extra = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
                if (extra.equals("cmnet")) {
                    net_warkClass = "CMNET";
                } else {
                    net_warkClass = "CMWAP";
                }

            } else if (type == ConnectivityManager.TYPE_WIFI) {// WIFI网络
                net_warkClass = "WIFI";
            } else {
                net_warkClass = "NONETWAEK";
            }
        }
        return net_warkClass;
    }

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager teleManager;
        teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return teleManager.getLine1Number();
    }

    /**
     * 获取方向传感器
     *
     * @return 方向传感器
     */
    public static String getPhoneOrientaion(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取压力传感器
     *
     * @return 压力传感器
     */
    public static String getPhonePressure(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Returns "" when the device has no pressure sensor; getPhoneTemperature does the same for
        // a missing temperature sensor.
        if (sensor == null) return s;
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取手机网络运营商
     *
     * @return 手机网络运营商
     */
    public static String getPhoneProvidersName(Context context) {
        String ProvidersName = null;
        TelephonyManager Tel = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = Tel.getSubscriberId();
        // The subscriber id's leading digits select one of three fixed carrier names. A null id,
        // or any prefix not listed, returns null.
        if (imsi == null) return ProvidersName;
        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            ProvidersName = "中国移动";
        } else if (imsi.startsWith("46001")) {
            ProvidersName = "中国联通";
        } else if (imsi.startsWith("46003")) {
            ProvidersName = "中国电信";
        }
        return ProvidersName;

    }

    /**
     * 获取距离传感器
     *
     * @return 距离传感器
     */
    public static String getPhoneProximity(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 获取android版本号
     *
     * @return 手机系统版本号
     */
    public static String getPhoneSystemReleaseVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机温度
     *
     * @return 手机温度
     */
    public static String getPhoneTemperature(Context context) {
        String s = "";
        SensorManager sManager;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
        if (sensor == null) return s;
        s = s + sensor.getMaximumRange();
        return s;
    }

    /**
     * 返回手机总ROM
     *
     * @return long
     */
    public static long getPhoneTotalRomMemory(Context context) {
        long total = 0;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Total data-partition size in raw bytes (block size times block count), left unformatted,
        // unlike getPhoneAvailRomMemory.
        total = blockSize * totalBlocks;
        return total;
    }

    /**
     * 获取手机总RAM
     *
     * @return 手机总RAM
     */
    public static String getRAMSize(Context context) {
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader);
            // Only the first line of /proc/meminfo is read, and only its number is kept, without
            // the unit: "MemTotal:  3857424 kB" returns "3857424". I/O errors give "N/A".
            String firstLine = localBufferedReader.readLine();
            localBufferedReader.close();
            String size = parseSizeFromLine(firstLine);// 获取内存相关信息字符串
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo typeMemoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(typeMemoryInfo);
            return size;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "N/A";
    }

    /**
     * SD卡可用容量
     *
     * @return 手机SD卡可用容量
     */
    public static String getSDCardAvailMemory(Context context) {
        String s = null;

        // 判断SD卡是否挂载
        String storageDirectory = null;
        storageDirectory = Environment.getExternalStorageState();
        // External storage is measured only when its state is MEDIA_MOUNTED; otherwise this
        // returns null, and getSDCardTotalMemory returns 0.
        if (Environment.MEDIA_MOUNTED.equals(storageDirectory)) {
            File sdPath = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdPath.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            s = Formatter.formatFileSize(context, blockSize * availableBlocks);

        }
        return s;
    }

    /**
     * 获取手机SD卡总容量
     *
     * @return SD卡总容量
     */
    public static long getSDCardTotalMemory(Context context) {
        long total = 0;
        // 判断SD卡是否挂载
        String storageDirectory = null;
        storageDirectory = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageDirectory)) {
            File sdPath = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdPath.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            total = blockSize * totalBlocks;
        }
        return total;
    }

    /**
     * Truncates bytes to whole megabytes, then shows MB below 1024 MB, whole GB when evenly
     * divisible, else two decimals. E.g. 1610612736 bytes is 1536 MB and gives "1.50 GB", with the
     * default locale's decimal mark.
     */
    static String long2String(long bytes) {
        long megabytes = bytes / 1048576L;
        String str;
        if (megabytes < 1024L) {
            str = megabytes + " MB";

        } else {
            long gigabytes = megabytes / 1024L;
            if (megabytes % 1024L == 0) {
                str = gigabytes + " GB";
            } else
                str = String.format("%.2f GB", (float) megabytes / 1024.0F);
        }
        return str;

    }

    // 转化为以Mhz/Ghz为单位的字符串
    private static String parseCPURate(String rate) {
        // Drops any fractional part, then divides by 1024 to get the MHz figure used for the unit
        // choice: "512000" gives "500Mhz" and "1024000" gives "1Ghz".
        String wholePart = rate.contains(".") ? rate.substring(0,
                rate.indexOf(".")) : rate;
        wholePart = wholePart.trim();
        long megahertz = Long.parseLong(wholePart) / 1024;
        String text;
        if (megahertz < 1000) {
            text = megahertz + "Mhz";
        } else if (megahertz % 1000 == 0) {
            text = megahertz / 1000 + "Ghz";
        } else {
            text = String.format("%.2f Ghz", (float) megahertz / 1024.0F);
        }
        return text;
    }

    // 转化为以KHz为单位的数值字符串
    private static String parseCPURateToKb(String rate) {
        // Scales a rate to kHz by its size. A whole part below 10 is treated as GHz (times
        // 1000000), one between 10 and 10000 as MHz (times 1000), and a larger one as kHz already.
        // E.g. "1.5" gives "1500000.0".
        if (rate.contains(".")) {
            String wholePart = rate.substring(0, rate.indexOf("."));
            if (Long.parseLong(wholePart) < 10) {
                return Double.parseDouble(rate) * 1000000 + "";
            } else if (Long.parseLong(wholePart) > 10 && Long.parseLong(wholePart) < 10000) {
                return Double.parseDouble(rate) * 1000 + "";

            } else if (Long.parseLong(wholePart) > 10000) {
                return Double.parseDouble(rate) + "";
            }
        }
        // Input without a dot is parsed as a whole number after trimming, and this path returns
        // plain digits with no ".0", e.g. "1800" gives "1800000".
        long k = Long.parseLong(rate.trim());
        String kiloHertz = "";
        if (k < 10)
            kiloHertz = k * 1000 * 1000 + "";
        else if (k >= 10 && k < 10000)
            kiloHertz = k * 1000 + "";
        else if (k >= 10000)
            kiloHertz = k + "";
        return kiloHertz;

    }

    /**
     * 截取字符串的某一段
     *
     * @param line 需处理的字符串
     * @return String
     */
    private static String parseSizeFromLine(String line) {
        String[] result;
        try {
            // Takes the text after the first colon-and-whitespace, then its first
            // whitespace-separated token. Any failure, including a null line or a missing
            // separator, yields "0".
            result = line.split(":\\s+", 2)[1].split("\\s+", 2);
        } catch (Exception e) {
            return String.valueOf(0);
        }
        return String.valueOf(result[0]);
    }
}
