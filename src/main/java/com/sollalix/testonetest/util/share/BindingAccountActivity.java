/*
 * Hosts a WebView in which the user authorizes one share account. init picks a service binder by
 * checking which service name the "title" extra contains. It takes that binder's authorization URL
 * and its WebViewClientCallBack, then loads the URL. mClient forwards every page start to that
 * callback, so the binder sees each URL the page moves to. The binder reports through
 * bindingAccountListener. On success it shows a toast, clears the WebView cookies and calls
 * back(). On failure it only calls back(). The progress dialog shown in init closes when any page
 * finishes or in back().
 */
package com.sollalix.testonetest.util.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollalix.hawkeye.R;
import com.sollalix.testonetest.util.DialogUtils;
import com.sollalix.testonetest.util.net.NetHelper;
import com.sollalix.testonetest.util.share.qqzone.BindingAccountQQZone;
import com.sollalix.testonetest.util.share.sina.BindingAccountSina;
import com.sollalix.testonetest.util.share.tencent.BindingAccountTencent;

@SuppressWarnings("deprecation")
public class BindingAccountActivity extends Activity {

	/**
	 * Launch intent; its "title" extra both labels the screen and selects which service binder is
	 * used.
	 */
	private Intent intentData;
	private StringBuffer strBufferTitle ;
	private DialogUtils dialogUtils;
	
	private ImageView ivBack;
	private TextView tvTitle;
	private WebView mWebView;
	
	/**
	 * Created and shown in init, so it exists once onCreate has run; back() relies on this.
	 */
	Dialog progressDialog;
	
	/**
	 * Set in init by the matched binder and invoked from mClient.onPageStarted for every page
	 * start.
	 */
	WebViewClientCallBack callBack;
	
	/**
	 * Used only by bindingAccountListener. Unlike the back icon and the hardware Back key, it sets
	 * a result before finishing, so the caller can tell the flow ended through the binder.
	 */
	void back( ){
		
		if (progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		setResult(10000);
		finish( );
		overridePendingTransition(R.anim.base_slide_in,R.anim.base_slide_right_out);
		
	}
	
	private BindingAccountListener bindingAccountListener = new BindingAccountListener() {
		
		@Override
		public void successed() {
			Toast.makeText(getApplicationContext(), 
					R.string.str_auth_successed,
					Toast.LENGTH_SHORT).show( );
			// Cookies are cleared after a successful bind, so the next login in this WebView
			// starts without the earlier session.
			CookieManager.getInstance().removeAllCookie( );
			back( );
		}
		
		@Override
		public void failed() {
			back( );
		}
	};
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Both the back icon and the title use this listener, but only the icon's id is
			// handled; a title tap falls to default and does nothing.
			switch (view.getId( )) {
			case R.id.iv_binding_account_back:
				finish( );
				overridePendingTransition(R.anim.base_slide_in,R.anim.base_slide_right_out);
				break;

			default:
				break;
			}
		}
	};
	
	
	private void findViews (){
		ivBack = (ImageView)findViewById(R.id.iv_binding_account_back); 
		tvTitle =  (TextView)findViewById(R.id.tv_binding_account_title);
		mWebView = (WebView) findViewById(R.id.wv_binding_account);
	}
	
	/**
	 * Must run after findViews, since it writes into tvTitle and configures mWebView. The title is
	 * the str_binding string followed directly by the "title" extra.
	 */
	private void init (){
		dialogUtils = new DialogUtils();
		progressDialog = dialogUtils.createProgressDialog(this);
		progressDialog.show();
		
		strBufferTitle = new StringBuffer( );
		strBufferTitle.append(getString(R.string.str_binding));
		
		intentData = getIntent( );
		strBufferTitle.append(intentData.getStringExtra("title"));
		tvTitle.setText(strBufferTitle.toString( ));
		
		// With no network the WebView is not set up and nothing loads, so no page finishes and the
		// progress dialog stays showing.
		if (NetHelper.networkState(getApplicationContext( ))){
			
			String strUrl = null;
			
			// The client is attached before loadUrl, so the first page start already reaches the
			// binder's callback.
			mWebView.setWebViewClient(mClient);
			mWebView.getSettings().setJavaScriptEnabled(true);
			
			// When a title contains more than one service name, Sina is tested first, then
			// Tencent, then QQ Zone.
			if (intentData.getStringExtra("title").contains(getString(R.string.str_sina_weibo))){
				BindingAccountSina bindingAccountSina = new BindingAccountSina(BindingAccountActivity.this, bindingAccountListener);
				callBack = bindingAccountSina.getCallBack( );
				strUrl = bindingAccountSina.bindingAccount( );
			}else if (intentData.getStringExtra("title").contains(getString(R.string.str_tencent_weibo))){
				BindingAccountTencent bindingAccountTencent = new BindingAccountTencent(BindingAccountActivity.this, bindingAccountListener );
				callBack = bindingAccountTencent.getCallBack( );
				strUrl = bindingAccountTencent.bindingAccount( );
			}else if (intentData.getStringExtra("title").contains(getString(R.string.str_qqzone))){
				BindingAccountQQZone bindingAccountQQZone = new BindingAccountQQZone( BindingAccountActivity.this, bindingAccountListener);
				callBack = bindingAccountQQZone.getCallBack( );
				strUrl = bindingAccountQQZone.bindingAccount( );
			}
			
			mWebView.loadUrl(strUrl);
			
		}
	
	}
	
	private void setListeners( ) {
		//set back listener
		ivBack.setOnClickListener(mOnClickListener);
		tvTitle.setOnClickListener(mOnClickListener);
	}
	
	public WebViewClient mClient = new WebViewClient(){
		
		// Any page finishing closes the loading dialog if it is still shown.
		public void onPageFinished(WebView view, String loadurl) {
			super.onPageFinished(view, loadurl);
			if (progressDialog != null && progressDialog.isShowing( ))progressDialog.dismiss();
		}
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			callBack.onPageStarted(view, url, favicon);
		}

	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView. findViews must come before
		// setListeners and init, which both use the looked-up views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.binding_account);
		findViews( );
		setListeners();
		init( );
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes with the slide-out animation on Back key-down, then still passes the event to
        // the default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
        	finish( );
        	overridePendingTransition(R.anim.base_slide_in,R.anim.base_slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	

}
