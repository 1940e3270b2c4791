/*
 * Shows one practice question, checks the typed answer on every edit and keeps a running
 * right/wrong tally across screens. onCreate binds the views, adds the ad banner and reads the
 * question id and both tallies from the launching Intent. It then loads one row from tb_SMS and
 * raises its Click count so later picks rotate through the questions. A TextWatcher compares each
 * edit with Answer and updates Correct, ErrorTotal and the score line; CorrectNumber and
 * ErrorsNumber ensure one screen adds at most one right answer and at most one outstanding wrong
 * one. Moving on restarts this activity with the tallies as extras, and the back key opens a
 * dialog instead of leaving.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.MusicOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class RandomTopicShow extends PublicClass2 {
	/**
	 * "0" asks for no particular question; after loading, it holds the id of the row on screen,
	 * which the Click update uses.
	 */
	private String id="0";
	private String Str="";
	/**
	 * Correct and ErrorTotal arrive as extras, change in the TextWatcher and leave again through
	 * ToClassList, so the tally survives each restart of this screen.
	 */
	private int Correct=0;
	private int ErrorTotal=0;
	/**
	 * Only ever 0 or 1: a value of 1 means this screen has an error counted in ErrorTotal that a
	 * later right answer can take back.
	 */
	private int ErrorsNumber=0;
	/** Stays 0 until the first right answer on this screen, so retyping it adds only one to Correct. */
	private int CorrectNumber=0;
    private String name="";
    private String Answer="";
    private TextView tsTV;
	private TextView ts2TV;
	private TextView TextView02;
	private TextView TextView03;
	private EditText EditText01;
	private Button Button01;
	private Button Button02;
	private Button Button03;
	private RelativeLayout adView;//百度AdView参数
	
	@Override
	protected void onResume() {
		super.onResume();
        StatService.onResume(this);//百度统计
     }      
     @Override
     protected void onPause() {
     	super.onPause();
        StatService.onPause(this);//百度统计
     }
	
	@Override
	public void onBackPressed(){//当点击系统自带的返回按钮
		ShowAlertDialog();
	}
	
	private AdView adView2;
	@Override
	protected void onDestroy() {
        adView2.destroy();
        super.onDestroy();
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so these two calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉程序的标题
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_show);
		BindingLayout();
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);//百度联盟ActionBar客户端 红色主题
		// The banner is added to adView, which BindingLayout sets, so it is built after binding;
		// onDestroy releases it.
		adView2 = new AdView(this,PublicClass.adPlaceId);//创建广告视图，第二个参数为广告位ID
		adView2.setListener(new AdViewListener(){//重写接口
			public void onAdClick(JSONObject info) {
			}

			@Override
			public void onAdClose(JSONObject info) {
				// 广告关闭回调
				Log.w("", "onAdClose");
			}

			@Override
			public void onAdFailed(String reason) {
				// 广告请求失败回调
				Log.w("", "onAdFailed "+ reason);
			}

			@Override
			public void onAdReady(AdView adView) {
				// 广告就绪回调
				Log.w("", "onAdReady "+ adView);
			}

			@Override
			public void onAdShow(JSONObject info) {
				// 广告展示成功回调
				Log.w("", "onAdShow "+ info.toString());
			}

			@Override
			public void onAdSwitch() {
				// 广告切换回调
				Log.w("", "onAdSwitch");
			}
		});
		adView.addView(adView2);

		

		//新建Activity堆栈管理器
    	ActivityStack.Add(this);
    	
    	//获取今天的日期
	    int NowDate=TimeOper.getNowIntDate();
	    // Inside a fixed window of integer dates, the banner and the recommend button are hidden;
	    // the back dialog checks the same window.
	    if(NowDate>=20161220&&NowDate<=20161222){
	    	adView.setVisibility(View.GONE); 
	    	Button03.setVisibility(View.INVISIBLE); 
	    }
	    
	    // Missing extras fall back to the defaults given here: id "0" and zero for both tallies.
	    id=StringOper.getActivityString(this,"id","0");
		Correct=StringOper.getActivityString(this,"Correct",0);
		ErrorTotal=StringOper.getActivityString(this,"ErrorTotal",0);
		
		String where="where 1=1";
		// With a real id, only that row matches; with "0", every row does, and the sort order
		// below picks one.
		if(!StringOper.equals(id, "0")){
			where="where id="+id;
		}
		
		//建立sqlite数据库及获取相应数据
		SqliteOper SO = new SqliteOper(RandomTopicShow.this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.putonghuakaoshishiti362);
		// Ascending Click puts the least-shown question first, and only that first row is read.
		Cursor cursor=SO.PublicSelect("id,name,Answer,ClassId", "tb_SMS", where, "order by Click asc");
		
		
		//读取数据库
	    if (cursor.moveToNext()){
	    	try{
	    	    id=cursor.getString(cursor.getColumnIndex("id"));
	    	    name=Base.decode(cursor.getString(cursor.getColumnIndex("name")));
	    	    name=name.trim();
	    	    Answer=Base.decode(cursor.getString(cursor.getColumnIndex("Answer")));
	    	    Answer=Answer.trim();
	    	    // Adding 350 pushes the row back in the Click order: with rows at 0, 10 and 20,
	    	    // the row at 0 is shown and becomes 350, so the next pick is the row at 10.
	    	    SO.PublicUpdate("tb_SMS", "set Click=Click+350", "where id="+id);
	    	}
	    	  catch(Exception e)
	    	  {
	    	  }
		}
		// The cursor and database are closed before the listener is set, so from here on name and
		// Answer live only in the fields.
		cursor.close();
	    SO.closeButDoNotDelete();
	    
	    
	    //使用addTextChangedListener方法进行监听
	    EditText01.addTextChangedListener(new TextWatcher(){
	    	   public void afterTextChanged(Editable s) {
	    		   // Input is trimmed and must match Answer exactly, case included; Answer was
	    		   // trimmed at load, so spaces at either end never matter.
	    		   String input=EditText01.getText().toString().trim();
		    	   if(StringOper.equals(input,"")){//不输入
		    		   TextView03.setText("☜");
		    	   }else{
		    		   if (StringOper.equals(Answer,input)){//答案输入正确
			    		   Str = "<font color=\"" + "#06940A"+ "\">正确</font>";
					       TextView03.setText(Html.fromHtml(Str));
					       playMusic();
					       InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   
					       imm.hideSoftInputFromWindow(EditText01.getWindowToken(), 0);
					       
					       if(CorrectNumber==0){//在这里防止多次答对
					    	   Correct=Correct+1;
					    	   CorrectNumber=CorrectNumber+1;
					       }
					       // Takes back only the error a wrong attempt on this screen added, so
					       // ErrorTotal never drops below where it started.
					       ErrorTotal=ErrorTotal-ErrorsNumber;
					       ErrorsNumber=0;
					       ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题"); 
					       
					   }else{//答案错误时
						   Str = "<font color=\"" + "#FF0000"+ "\">错误</font>";
						   TextView03.setText(Html.fromHtml(Str));
						   // Typing fires this on each partial input: for Answer "ab", the edit
						   // "a" adds one error and sets ErrorsNumber, further wrong edits add
						   // nothing, and "ab" then takes that error back.
						   if(ErrorsNumber==0){//在这里防止多次答错
							   ErrorTotal=ErrorTotal+1;
							   ErrorsNumber=ErrorsNumber+1;
						   }
						   ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");
					   
					   }
		    	   }
		       }
	    	 
	    	   public void beforeTextChanged(CharSequence s,
	    	     int start, int count, int after) {
	    	 
	    	    }
	    	 
	    	   public void onTextChanged(CharSequence s, int start,
	    	     int before, int count) {
	    	      
	    	    }
	    	 
	    	});
		
	
		String Str1="";
		
		//随机选择颜色
        String [] ColorSZ={"#B80404","#B8045D","#B8049C","#9404B8","#6504B8","#3B04B8","#0804B8","#0437B8","#0469B8","#04ADB8",
        		          "#04B88B","#04B861","#04B82E","#10B804","#48B804","#87B804","#ADB804","#B89404","#B86504","#B83704","#B81504",
        		          "#000000"};
		int Counter=0;
		// Words are split on single spaces, and each word gets its own font tag; tags are rejoined
		// with one space, so "a b" becomes two separately coloured words.
		String [] NameSZ=name.split(" ");
		for(int row=0;row<NameSZ.length;row++){
			// Math.random()*7 truncates to 0..6, so colours come only from the first seven entries
			// of the array.
			Counter=(int)(Math.random()*7);//只用前7种颜色
			if(row==0){
				Str1=Str1+"<font color=\""+ColorSZ[Counter]+"\">"+NameSZ[row]+"</font>";//将颜色填入
			}else{
				Str1=Str1+" "+"<font color=\""+ColorSZ[Counter]+"\">"+NameSZ[row]+"</font>";//将颜色填入
			}
		}
		
		//用于填充题目
		TextView02.setText(Html.fromHtml(Str1));
		ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题"); 

		Button01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Restarts this screen without an id extra, so the next question is again the
            	// least-clicked row, while the tallies travel along.
            	ToClassList(RandomTopicShow.class); //换一道题
            }
        });
		Button02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Opens a web search for the answer inside UrlShow, with the answer text appended
            	// to the query.
            	OpenUrl("http://m.baidu.com/s?word="+Answer);
            }
        });
		Button03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	ToClassList3b();
            }
        });
        
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of cls in the
	 * task before starting it; both tallies are sent as strings.
	 */
	public void ToClassList(Class<?> cls){
    	Intent intent = new Intent();
        intent.setClass(RandomTopicShow.this,cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        intent.putExtra("Correct",Correct+"");
        intent.putExtra("ErrorTotal",ErrorTotal+"");
        
        startActivity(intent);
    }
	
	public void BindingLayout(){
		//计分
		tsTV=findViewById(R.id.tsTV);
		ts2TV=findViewById(R.id.ts2TV);
		//填充题目
		TextView02=findViewById(R.id.TextView02);
		//填充结果
		TextView03=findViewById(R.id.TextView03);
		//填充输入框
		EditText01=findViewById(R.id.EditText01);
		//换题
		Button01=findViewById(R.id.Button01);
		//搜索
		Button02=findViewById(R.id.Button02);
		//推荐
		Button03=findViewById(R.id.Button03);
		adView=findViewById(R.id.adView);
	}
	
	public void OpenUrl(String Url){
        Intent intent = new Intent();
        intent.setClass(RandomTopicShow.this,UrlShow.class);
        intent.putExtra("Url", Url);//Url参数传递Url网址
        startActivity(intent);
	}
	
	/**
	 * Launches another app by explicit component when its package is installed; otherwise writes
	 * the bundled APK from raw resources to a db folder on external storage and hands it to the
	 * installer.
	 */
	public void ToClassList3(){
		String PackageName = "com.QuasaVik";//要启动的应用包名
        String ActivityName = "com.QuasaVik.MainActivity";//要启动的应用入口Activity
        if(ApkOper.isAvilible(RandomTopicShow.this,PackageName)){ 
        	Intent i = new Intent(); 
            ComponentName cn = new ComponentName(PackageName,ActivityName); 
            i.setComponent(cn); 
            // A negative request code means no result is delivered back, so this acts like
            // startActivity.
            startActivityForResult(i, -1); 
        }else{
        	String Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";
        	String FilePath=Path+"/sjwzdq007.apk";
        	File file = new File(FilePath);
        	FileOper fo = new FileOper();
        	// The old copy is deleted first, so the file written next holds the current raw
        	// resource.
        	fo.deleteFile(file);
    	    FileOper.MemoryFileToSD(RandomTopicShow.this, "db", "sjwzdq007.apk", R.raw.sjwzdq007);//将APK写入SD卡
    	    ApkOper.installApk(RandomTopicShow.this,FileOper.CreateDirectory("/db/"),"sjwzdq007.apk");//安装APK
        } 
	}
	
	public void ToClassList3b(){
		ActivityOper.Skip(RandomTopicShow.this, UrlShow.class, "Url", "http://apps.example/tuijian.html", "", "");
	}
	
	private void ShowAlertDialog(){
		// show() comes before the window's setContentView because the dialog builds its own
		// content when first shown, which would replace a layout set earlier.
		final AlertDialog AlertDialog2=new AlertDialog.Builder(this).create();  
		AlertDialog2.show();  
		Window window1=AlertDialog2.getWindow();  
		window1.setContentView(R.layout.alert_dialog);
		
		Button Button01=window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	AlertDialog2.cancel();
            }
        });
	
		Button Button02=window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Exit goes through ActivityStack, the same stack that onCreate registered this
            	// activity in.
            	ActivityStack.DelSingle(RandomTopicShow.this);//退出方法
            }
        });
		
		Button Button03=window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	ToClassList3();
            }
        });
		
		Button Button04=window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	ToClassList3b();
            }
        });
		
		//获取今天的日期
	    int NowDate=TimeOper.getNowIntDate();
	    // Same date window as in onCreate; here both recommend entries are removed from the dialog
	    // layout.
	    if(NowDate>=20161220&&NowDate<=20161222){
	    	Button03.setVisibility(View.GONE);
	    	Button04.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * Runs on every edit that matches the answer, including repeats, while the tally counts only
	 * the first.
	 */
	public void playMusic(){
    	MusicOper.playMusic(RandomTopicShow.this, "victory.wav", R.raw.victory);//胜利音乐
	}
	
}
