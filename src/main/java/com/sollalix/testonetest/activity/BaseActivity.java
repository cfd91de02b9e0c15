/*
 * Base class that fixes the setup order for every screen. onCreate registers the activity with
 * CustomApplication, restores saved state when there is any, then calls setActivityView,
 * findViews, setListeners, init and process in that order, and onDestroy unregisters it. It also
 * offers typed view lookup, toasts that are skipped for finishing activities, and one reusable
 * loading dialog per activity.
 */
package com.sollalix.testonetest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sollalix.hawkeye.R;

/**
 * The base class for all activities
 *
 */
public abstract class BaseActivity extends Activity {

    private Dialog progressDialog;

    protected abstract void setActivityView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomApplication.addActivity(this);
        // restorData runs before setActivityView, so no views exist yet when a subclass restores
        // its state.
        if (savedInstanceState != null)
            restorData(savedInstanceState);
        // The content view must be set before findViews, and views must be found before
        // setListeners, init and process use them.
        setActivityView();
        findViews();
        setListeners();
        init();
        process();
    }

    protected abstract void findViews();

    protected abstract void setListeners();

    protected abstract void init();

    protected abstract void restorData(Bundle savedInstanceState);

    protected abstract void process();

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View parentView, int id) {
        return (T) parentView.findViewById(id);
    }

    protected void toast(int messageId, Context context) {
        // For an activity context, nothing is shown once it is finishing, and the application
        // context carries the toast. Any other context is used directly.
        if (context instanceof Activity) {
            Activity ctx = (Activity) context;
            if (!ctx.isFinishing())
                Toast.makeText(context.getApplicationContext(), getString(messageId), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(messageId), Toast.LENGTH_SHORT).show();
        }
    }

    protected void toast(String stringMessage, Context context) {
        // The context must be an Activity; any other kind throws ClassCastException here.
        Activity ctx = (Activity) context;
        if (!ctx.isFinishing())
            Toast.makeText(context.getApplicationContext(), stringMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is built once and reused, so cannel takes effect only on the first call. The back
     * key can always cancel it. A finishing activity shows none.
     */
    protected void showProgressDialog(boolean cannel) {
        if (!isFinishing()) {
            if (progressDialog == null) {
                View view = View.inflate(this, R.layout.layout_loading, null);
                this.progressDialog = new Dialog(this, R.style.mydialog);
                progressDialog.setContentView(view);
                progressDialog.setCanceledOnTouchOutside(cannel);
                progressDialog.setCancelable(true);
            }
            progressDialog.show();
        }
    }

    protected void showProgressDialog() {
        showProgressDialog(false);
    }

    protected void closeProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomApplication.removeActivityByName(this);
    }

}
