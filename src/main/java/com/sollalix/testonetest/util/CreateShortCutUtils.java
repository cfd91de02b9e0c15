/*
 * Adds a home-screen shortcut to LogoActivity through the launcher's install-shortcut broadcast,
 * but only after checking the launcher's favorites table for an entry titled with the app name.
 * hasShortcut finds the launcher's settings provider by scanning installed packages for one
 * guarded by READ_SETTINGS, falling back to a fixed authority chosen by SDK level, and then
 * queries that provider. createShortcut calls hasShortcut and sends the broadcast only when no
 * match was found. Every method works through the activity given to the constructor.
 */
package com.sollalix.testonetest.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.activity.LogoActivity;

import java.util.List;

/**
 * 创建快捷方式工具类
 */
public class CreateShortCutUtils {
    
    /**
     * Supplies the package manager, content resolver, strings and broadcast sending, so it must be
     * non-null before any method runs.
     */
    private Activity mActivity = null;
    
    public CreateShortCutUtils(Activity activity){
        mActivity = activity;
    }
    
    /**
     * 根据权限查找对应ContentProvider的authority
     */
    private String getAuthorityFromPermission(String permission) {
        if (permission == null)
            return null;
        // GET_PROVIDERS is what fills info.providers; without it every entry's providers would be
        // null and nothing would ever match.
        List<PackageInfo> packInfos = mActivity.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packInfos != null) {
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // Returns the first provider whose read or write permission equals the
                        // argument, in package order; if none matches, the result is null.
                        if (permission.equals(provider.readPermission)) {
                            return provider.authority;
                        }
                        if (permission.equals(provider.writePermission)) {
                            return provider.authority;
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
      * 创建快捷方式
      * */
     public void createShortcut() {
         
         boolean hasShortCut = hasShortcut();
         if (!hasShortCut) {  //如果没有创建过快捷方式才进行创建操作
             
             Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

             intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mActivity.getString(R.string.app_name)/*快捷方式名称*/);
             // Tells the receiving launcher not to add a second shortcut with the same name and
             // intent.
             intent.putExtra("duplicate", false); // 不允许重复创建

             Intent i = new Intent(Intent.ACTION_MAIN);
             i.setClassName(mActivity.getPackageName(), LogoActivity.class.getName());
             i.addCategory(Intent.CATEGORY_LAUNCHER);
             // NEW_TASK is set because the launcher starts this intent from outside the app's
             // task.
             i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
             
             Parcelable p = Intent.ShortcutIconResource.fromContext(mActivity, R.drawable.app_icon); 
             intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, p); // 快捷方式的图标

             //运行程序的Intent
             intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);           
             mActivity.sendBroadcast(intent);  
         }
     }

     /**
      * 检测快捷方式是否已经存在
      * */
     public boolean hasShortcut() {
         
         boolean isInstallShortcut = false;
         int sdkVersion = android.os.Build.VERSION.SDK_INT;
         LOG.d("sdkVersion", "sdkVersion:" + sdkVersion);
         
         String AUTHORITY = getAuthorityFromPermission("com.android.launcher.permission.READ_SETTINGS");
         // An empty or missing authority picks a default: for example, SDK 10 gives the launcher2
         // authority and SDK 7 gives the older launcher one.
         if (AUTHORITY == null || AUTHORITY.toString().trim().length() <=0) {
             if (sdkVersion>=8) {
                 AUTHORITY = "com.android.launcher2.settings";
             } else {
                 AUTHORITY = "com.android.launcher.settings";
             }
         }
         
         LOG.d("AUTHORITY", "AUTHORITY:" + AUTHORITY);
         final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");

         final ContentResolver cr =  mActivity.getContentResolver();
         
         // Matches only rows whose title equals the trimmed app name exactly, the same string
         // createShortcut uses as the shortcut name.
         Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" },
                 "title=?", new String[] { mActivity.getString(R.string.app_name).trim() }, null);

         // A null cursor, such as one from a missing provider, counts as no shortcut, so
         // createShortcut would still broadcast.
         if (c != null && c.getCount()>0) {
             LOG.d("Cursor", "Cursor:" + c.getCount());
             isInstallShortcut = true;
         }
             
         return isInstallShortcut;
     }

     /**
      * 显示创建快捷方式的Dialog
      * */
     public void showCreateShortCutDialog(){
         AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
         builder.setTitle("温馨提示:");
         builder.setMessage("亲，是否需要创建快捷方式，通过快捷方式很容易找到我哟~");
         // Both listeners are built with this helper, so their actions run against the same
         // activity.
         builder.setPositiveButton("不用创建", new ShortcutCancelListener(this));
         builder.setNegativeButton("马上创建", new ShortcutConfirmListener(this));
         AlertDialog alert = builder.create();
         alert.show();
     }
}
