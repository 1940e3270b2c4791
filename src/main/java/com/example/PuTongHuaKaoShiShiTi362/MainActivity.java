/*
 * Runs the app's main menu: onCreate binds four buttons and an ad container from main_activity,
 * inserts a banner ad, registers the activity with ActivityStack and routes button taps to the
 * exercise list, the random-topic screen, a recommended app and a recommendation web page. Each
 * onResume checks for a newer version, handles a notification tap and reposts the standing
 * notification, throttling each step with hour or minute strings kept in preferences. The
 * preference NotificationID is shared state: Handle2Notification flips it between "111" and "222",
 * and ReplaceNotification2 reads it. Pressing back opens a custom exit dialog rather than
 * finishing.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.NetworkOper;
import android.Wei.NotificationOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

/*
功能：普通话考试试题
*/
public class MainActivity extends PublicClass2 {
	private RelativeLayout adView;
	private AdView adView2; 
	private Button Button01 ,Button02, Button03, Button04;
	@Override
	protected void onResume() {
		// The calls below must keep their order: Handle2Notification may flip NotificationID, and
		// ReplaceNotification2 then reposts using the new value; swapped, the repost would carry
		// the previous ID argument.
		super.onResume();
		//版本更新
		UpdateVersion();
		//百度统计
		StatService.onResume(this);
		//处理通知栏
		Handle2Notification();
		//替换通知
		ReplaceNotification2();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度统计
		StatService.onPause(this); 
	}
	@Override
	public void onBackPressed() {
		ShowAlertDialog2();
	}
	@Override
	protected void onDestroy() {
		if (adView2 != null) {// onCreate出错时广告视图可能还没建立
			adView2.destroy();
		}
		super.onDestroy();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// 设置窗口模式（无标题）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above must stay before setContentView, because Android rejects
        // window features requested after content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        //捕获异常，避免闪退
        try {
        //绑定控件
        BindingLayout();
    	AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME); 
		// The banner uses the shared placement id PublicClass.adPlaceId and is released in
		// onDestroy.
		adView2 = new AdView(MainActivity.this, PublicClass.adPlaceId); 
		// The listener only writes events to the warning log with an empty tag; clicks are not
		// logged.
		adView2.setListener(new AdViewListener() {

			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow "+ info.toString());
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady "+ adView);
			}
			
			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed "+ reason);
			}
			
			@Override
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			} 
		}); 
		// Needs adView bound by BindingLayout; if anything above throws, the catch skips the rest,
		// so the shortcut, stack registration and all click listeners are left unset.
		adView.addView(adView2);
    	//创建真实的快捷方式为手机的桌面
		FileOper.CreateShortcut(MainActivity.this, R.string.app_name, R.drawable.ic_launcher,MainActivity.class);
		//将raw里的apk文件拷贝到SD卡
		FileOper.MemoryFileToSD(MainActivity.this, "", "网址大全.apk", R.raw.sjwzdq007);
		//将当前Activity放入Activity堆栈中
		ActivityStack.Add(this);
		//在规定时间段内隐藏按钮
		int NowDate = TimeOper.getNowIntDate();
		// Inclusive range check on the integer from TimeOper.getNowIntDate(); INVISIBLE hides the
		// two buttons and the ad but keeps their space in the layout.
		if (NowDate >= 20161220 && NowDate <= 20161222) { 
			Button03.setVisibility(View.INVISIBLE); 
			Button04.setVisibility(View.INVISIBLE); 
			adView.setVisibility(View.INVISIBLE);
		} 
		Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both list-style buttons share ToClassList, so SMSList and RandomTopicShow get
				// identical extras.
				ToClassList(SMSList.class);
			}
		});
		Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList(RandomTopicShow.class); 
			}
		});
		Button03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		Button04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
        }catch(Exception e) {
		}
    }

@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
 
    /**
     * 绑定控件
     */
    public void BindingLayout(){
            // Must run after setContentView, otherwise every lookup returns null and the first
            // listener registration throws.
            Button01 = findViewById(R.id.Button01);
    		Button02 = findViewById(R.id.Button02);
    		Button03 = findViewById(R.id.Button03);
    		Button04 = findViewById(R.id.Button04);
    		adView = findViewById(R.id.adView);
    }
   
    /**
     * 转到指定URL的界面
     */
    public void ToUrlShow(Class<?> cls, String Url) {
		// Used by Handle2Notification to open UrlShow on a fixed page, passed under the key "Url".
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, cls);
		intent.putExtra("Url",Url);
		startActivity(intent);
	}
    /**
     * 转到指定的列表界面
     */
    public void ToClassList(Class<?> cls) {
		// Every extra is a String, and the values are fixed: any target gets ClassId "1", Grade
		// "2", id "7", Correct "0" and ErrorTotal "0".
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, cls);
		intent.putExtra("ClassId","1");  
		intent.putExtra("Grade","2");
		intent.putExtra("id","7");
		intent.putExtra("Correct","0");
		intent.putExtra("ErrorTotal", "0");
		startActivity(intent);
	}
    
    /**
     * 转到指定的列表界面
     */
    public void ToClassList2(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, cls);
		intent.putExtra("id","24");
		startActivity(intent);
	}
    /**
     * 已安装则启动推荐应用，否则从raw中拷贝并安装
     */
    public void ToClassList3(){
        String PackageName = "com.QuasaVik";
        String ActivityName = "com.QuasaVik.MainActivity";
        // Installed: start its main activity through an explicit ComponentName; not installed:
        // ship and install the bundled copy.
        if(ApkOper.isAvilible(MainActivity.this,PackageName)){
    		 Intent i = new Intent(); 
    	        ComponentName cn = new ComponentName(PackageName, ActivityName); 
    	        i.setComponent(cn);
    	        // A negative request code makes this behave like startActivity, so no result ever
    	        // comes back to this activity.
    	        startActivityForResult(i, -1);
        }else{
        	//删除旧的apk文件
        	String Path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";
        	// The old copy is deleted before copying so the installer never picks up a stale file
        	// under the same name.
        	String FilePath = Path+"/sjwzdq007.apk";
    		File file = new File(FilePath);
        	FileOper  fo = new FileOper();
        	fo.deleteFile(file);
        	//构建Db文件夹和将raw里的apk文件拷贝到SD的db文件路径
        	FileOper.MemoryFileToSD(MainActivity.this, "db", "sjwzdq007.apk", R.raw.sjwzdq007); 
	    	//安装Apk
	    	ApkOper.installApk(MainActivity.this,FileOper.CreateDirectory("/db/"),"sjwzdq007.apk");
        }
    }
    public void ToClassList3b(){
    	String Url = "http://www.apps.example/tuijian.html";
    	// Passes the page address under "Url", the same key ToUrlShow uses for UrlShow.
    	ActivityOper.Skip(MainActivity.this,UrlShow.class,"Url",Url,"","");
    }
    /**
     * 自动更新版本
     */
    @SuppressLint("SdCardPath")
	protected void UpdateVersion(){
    	try{
    		// With no network (result 0) the whole check is skipped, and any exception ends it
    		// silently.
    		if(NetworkOper.NetworkTest(this) != 0){
    			 //获取系统时间
    			 Time t = new Time();
    			 t.setToNow();
    	    	String hour = t.hour+""; // 0-23
    	    	String Minute = t.minute+""; // 0-59
    	    	String LastDownloadTime = PreferencesOper.GetPreferences(this, "PuTongHuaKaoShiShiTi362LastDownloadTime", "9999");
    	    	UpdateManager mUpdateManager = new UpdateManager(this);
    	    	// Downloads at most once per distinct hour value: stored "14" and now 14 skips;
    	    	// now 15 downloads and stores "15". The default "9999" never matches 0–23, so the
    	    	// first run always downloads.
    	    	if(StringOper.ToInt(LastDownloadTime)!=StringOper.ToInt(hour)){
    	    		//每小时最多下载一次版本信息
    	    		mUpdateManager.downloadTxt();
    	    		PreferencesOper.SetPreferences(this, "PuTongHuaKaoShiShiTi362LastDownloadTime", hour);
    	    	}
    	    	String UpdateVersion = FileOper.dealFile(Environment.getExternalStorageDirectory().getPath() + "/PuTongHuaKaoShiShiTi362/versionCode.txt");
    	    	// Prompts only when versionCode.txt holds a nonzero number above
    	    	// UpdateManager.versionCode, e.g. file "5" against versionCode 4.
    	    	if(StringOper.ToDouble(UpdateVersion)!=0 && StringOper.ToDouble(UpdateVersion)>UpdateManager.versionCode){
    	    		String LastPromptTime = PreferencesOper.GetPreferences(this, "PuTongHuaKaoShiShiTi362LastPromptTime", "0");
    				//同一分钟内只提示更新一次
    	    		if(StringOper.ToInt(LastPromptTime)!=StringOper.ToInt(Minute)){
    					// Throttled by minute: stored "30" and now 31 prompts and stores "31"; a
    					// second resume in minute 31 does not prompt again.
    					mUpdateManager.checkUpdateInfo();
    					PreferencesOper.SetPreferences(this, "PuTongHuaKaoShiShiTi362LastPromptTime", Minute);
    				}
    	    	}
    		}
    	}catch(Exception e){
    		
    	} 
    }
    /**
     * 处理通知栏
     */
    protected void Handle2Notification(){
    	// "888" and "111"/"222" mirror the arguments ReplaceNotification2 passes to
    	// NotificationOper.addNotification, so this branch reacts to a tap on that notification.
    	String NotificationValue1 = StringOper.getActivityString(this, "NotificationValue1", "0");
        if(NotificationValue1.equals("888")){
        	//获取系统时间
			 Time t = new Time();
			 t.setToNow();
	    	String hour = t.hour+""; // 0-23
	    	String LastDownloadTime = PreferencesOper.GetPreferences(this, "ClickNotificationTime", "0");
	    	// Acts once per hour value; the hour is saved before any page opens, so repeated
	    	// resumes within the hour do nothing.
	    	if(StringOper.ToInt(LastDownloadTime)!=StringOper.ToInt(hour)){
	    		//设置最后点击时间
	    		PreferencesOper.SetPreferences(this, "ClickNotificationTime", hour);
	        	String NotificationValue2 = StringOper.getActivityString(this, "NotificationValue2", "0"); 
	        	// Opens the page for the current type and stores the other ID ("111" → "222",
	        	// "222" → "111"); any other value opens nothing and leaves NotificationID
	        	// unchanged.
	        	if(NotificationValue2.equals("111")){
	        		ToUrlShow(UrlShow.class,"http://news.baidu.com/");
	        		PreferencesOper.SetPreferences(this, "NotificationID", "222");
	        	}else if(NotificationValue2.equals("222")){
	        		ToUrlShow(UrlShow.class,"http://www.baidu.com/s?word=天气");
	        		PreferencesOper.SetPreferences(this, "NotificationID", "111");
	        	}
	    	}
        }
    }
    /**
     * 替换通知
     */
    @SuppressLint("CommitPrefEdits")
	protected void ReplaceNotification(){
        if (PublicClass.IfNotification(this)){
        	String NotificationID = PreferencesOper.GetPreferences(this, "NotificationID", "111");//通知类型
        	if(NotificationID.equals("111")){
        		NotificationOper.addNotification(this,R.drawable.ic_launcher,"今日新闻", false,"0", "今日新闻:", "了解今日最新新闻。。。", MainActivity.class,"888", "111", "","","",false);
        	}else if(NotificationID.equals("222")){
        		NotificationOper.addNotification(this,R.drawable.ic_launcher,"今日天气", false,"0", "今日天气:", "了解今日最新天气。。。", MainActivity.class,"888", "222", "","","",false);
        	}
        } else {
        	//取消通知栏
            NotificationOper.CancelNotification(this);
        }
    }
    /**
     * 替换通知
     */
    @SuppressLint("CommitPrefEdits")
	protected void ReplaceNotification2(){
    	// Defaults to "111"; any value other than "111" or "222" posts nothing.
    	String NotificationID = PreferencesOper.GetPreferences(this, "NotificationID", "111");//通知类型
    	if(NotificationID.equals("111")){
    		NotificationOper.addNotification(this,R.drawable.ic_launcher,"普通话考试试题", false,"0", "普通话考试试题:", "希望能帮助到您，祝您考试成功。。。", MainActivity.class,"888", "111", "","","",false);
    	}else if(NotificationID.equals("222")){
    		NotificationOper.addNotification(this,R.drawable.ic_launcher,"普通话考试试题", false,"0", "普通话考试试题:", "希望能帮助到您，祝您考试成功。。。", MainActivity.class,"888", "222", "","","",false);
    	}
    }  
    /**
     * 显示退出对话框
     */
    private void ShowAlertDialog2(){
        // show() comes first so the dialog has installed its own content, which setContentView
        // then replaces with alert_dialog2.
        final AlertDialog AlertDialog2 = new AlertDialog.Builder(MainActivity.this).create();
    	AlertDialog2.show();
    	Window window1 = AlertDialog2.getWindow();
        window1.setContentView(R.layout.alert_dialog2);
        // These locals shadow the activity's button fields; they are looked up in the dialog
        // window, not in main_activity.
        Button  Button01 = window1.findViewById(R.id.Button01);
        Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog2.cancel();
			}
		});
        Button  Button02 = window1.findViewById(R.id.Button02);
        Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counterpart of the ActivityStack.Add call in onCreate.
				ActivityStack.DelSingle(MainActivity.this);
			}
		});
        Button  Button03 = window1.findViewById(R.id.Button03);
        Button03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
        Button  Button04 = window1.findViewById(R.id.Button04);
        Button04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
		int NowDate = TimeOper.getNowIntDate();
		// Same range as in onCreate, but GONE also removes the buttons' space so the dialog
		// shrinks.
		if (NowDate >= 20161220 && NowDate <= 20161222) {
			Button03.setVisibility(View.GONE); 
			Button04.setVisibility(View.GONE); 
		} 
    }
}
