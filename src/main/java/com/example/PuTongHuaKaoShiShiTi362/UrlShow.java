/*
 * Shows a web page in a full-screen WebView with a Baidu banner ad, taking the address from the
 * launching intent's "Url" extra. onCreate binds the views, attaches the ad, configures the
 * WebView, loads the page and wires four buttons to back, forward, reload and a fixed search page.
 * A marker suffix in the address decides whether the custom WebViewClient is installed, and the
 * marker is always stripped before loading. The resume and pause callbacks forward to the
 * statistics service and the WebView, and the ad is destroyed with the activity.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.Wei.WebViewDownLoadListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class UrlShow extends PublicClass2 {
	
	private WebView webView1;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private RelativeLayout adView;
	/**
	 * Starts empty and is replaced in onCreate by the intent extra, which may still carry the
	 * "*NotPracticalWebView" marker.
	 */
	private String Url="";
	private AdView adView2;
	
	@Override
	protected void onDestroy(){
		// Releases the banner before the activity's own teardown runs.
		adView2.destroy();
        super.onDestroy();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏通知栏和标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_show);
        // Must follow setContentView, because findViewById searches the inflated layout, and every
        // later step uses these fields.
        BindingLayout();
        
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
        
        //添加百度广告
        adView2 = new AdView(this,"2973879");
        adView2.setListener(new AdViewListener(){
        	@Override
        	public void onAdSwitch() {
        		Log.w("", "onAdSwitch");
        	}
        	@Override
        	public void onAdShow(JSONObject info) {
        		Log.w("", "onAdShow " + info.toString());
        	}
        	@Override
        	public void onAdReady(AdView readyAdView) {
        		Log.w("", "onAdReady " + readyAdView);
        	}
        	@Override
        	public void onAdFailed(String reason) {
        		Log.w("", "onAdFailed " + reason);
        	}
        	@Override
        	public void onAdClose(JSONObject info) {
        		Log.w("", "onAdClose");
        	}
        	@Override
        	public void onAdClick(JSONObject info) {
        		
        	}
        });
        // adView is only the container from the layout; the banner appears once it is added here.
        adView.addView(adView2);
        
        NetworkOper.GuideTheUser(this, 1, 0, 200);
        Bundle e=getIntent().getExtras();
        // Requires the launching intent to carry extras with a "Url" string.
        Url=e.getString("Url");
        
        //在此日期区间内隐藏广告
        int NowDate=TimeOper.getNowIntDate();
        // Both bounds are inclusive. Only the container is hidden; the banner is still created and
        // attached.
        if(NowDate>=20161220&&NowDate<=20161222)
        	adView.setVisibility(View.GONE);
        
        webView1.getSettings().setSupportZoom(true);
        webView1.getSettings().setBuiltInZoomControls(true);
        
        webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        
        // Network images stay blocked until onPageFinished lifts the block, so the page text shows
        // first.
        webView1.getSettings().setBlockNetworkImage(true);
        
        webView1.getSettings().setJavaScriptEnabled(true);
        // The strings are equal only when the marker is absent. An address ending in the marker
        // strips to a shorter string, so it skips this client, and its images are never unblocked.
        if(StringOper.equals(Url.replace("*NotPracticalWebView",""),Url)){
        	webView1.setWebViewClient(new WebViewClient(){
        		@Override
        		public void onPageFinished(WebView view, String url) {
        			try{
        				super.onPageFinished(view, url);
        				// Saves the address actually shown, which can differ from Url after the
        				// user follows links.
        				PreferencesOper.SetPreferences(UrlShow.this, "CurrentURL", webView1.getUrl());
        				webView1.getSettings().setBlockNetworkImage(false);//页面加载完成后再加载图片
        			}
            		catch(Exception e){
            			// Any exception from the two steps above shows a network error message
            			// instead of propagating.
            			MessageOper.LocatableMessage(UrlShow.this, "手机网络不给力！请更换网络。。。", 0, 200, 1);//加载网页出错
            		}
        		}
        		@Override
        		public boolean shouldOverrideUrlLoading(WebView view, String url) {
        			boolean IsCalling=false;
        			// Returning true tells the WebView the app handled the link. tel: and sms:
        			// links go to whichever app handles ACTION_VIEW. Every other scheme returns
        			// false and loads in place.
        			if(url.startsWith("tel:")||url.startsWith("sms:")) {
        				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        				startActivity(intent);
        				IsCalling=true;
        			}else
        				IsCalling=false;
        			return IsCalling;
        		}
        	});	
        }
        
        webView1.setWebChromeClient(new WebChromeClient(){
        	@Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        });
        
        // Downloads started by the page are passed to this listener.
        webView1.setDownloadListener(new WebViewDownLoadListener(UrlShow.this));

        // The marker has done its job in the check above and is removed before loading.
        webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));
        
        button1.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		webView1.goBack();
        	}
        });
        
        button2.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		webView1.goForward();
        	}
        });
        
        button3.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		webView1.reload();
        	}
        });
        
        button4.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		// Replaces the current page with a fixed search page.
        		webView1.loadUrl("http://m.baidu.com/s?word=风云榜");
        	}
        });
    }
	
	public void BindingLayout(){
		webView1=findViewById(R.id.webView1);
		button1=findViewById(R.id.button1);
		button2=findViewById(R.id.button2);
		button3=findViewById(R.id.button3);
		button4=findViewById(R.id.button4);
		adView=findViewById(R.id.adView);
	}
	
	@Override
	public void onBackPressed(){
    	// Ends the whole process instead of stepping back through the web history, so back
    	// navigation works only through button1.
    	finish();
    	System.exit(0);
    }
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // Paired with StatService.onPause below, and the WebView is resumed after the pause in
	    // onPause.
	    StatService.onResume(this);
        webView1.onResume();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	    webView1.onPause();
	}

}
