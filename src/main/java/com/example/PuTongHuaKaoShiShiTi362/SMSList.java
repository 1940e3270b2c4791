/*
 * Lists questions from tb_SMS, optionally filtered by a search key, and opens a picked one in
 * RandomTopicShow with fresh tallies. onCreate picks one of two layouts at random, adds the ad
 * banner, reads rows in id order and keeps those whose decoded name or answer contains the key.
 * Each kept row's id goes into SMSSZ at the same index as its list row, which onItemClick relies
 * on. Searching restarts this activity with the new key as an extra.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.ActivityStack;
import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SMSList extends PublicClass implements AdapterView.OnItemClickListener { 
    private ListView listView = null;
    private EditText ETSearch;
    private Button searchButton;
    private Button shuaxinButton;
    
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
		ActivityStack.DelSingle(this);//退出方法
	}
	
	private int ClassId=0;
	/**
	 * Row ids in list order: index m advances only for rows that pass the filter, so SMSSZ[i]
	 * belongs to list position i; the array is sized for 600 rows.
	 */
	private String[] SMSSZ=new String[600];
	private String key="";
	
	private AdView adView2;
	@Override
	protected void onDestroy() {
        adView2.destroy();
        super.onDestroy();
    }
    @Override
   	protected void onCreate(Bundle savedInstanceState) {
   		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉程序的标题
   	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
   		super.onCreate(savedInstanceState);
   		//随机选择两种布局之一
   		int Counter=(int) (Math.random()*2+1);
        if(Counter==1){
        	setContentView(R.layout.list);
        }else{
        	setContentView(R.layout.list2);
        }
   		BindingLayout();
   		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);//百度联盟ActionBar客户端 红色主题
   		adView2 = new AdView(this,adPlaceId);//创建广告视图，第二个参数为广告位ID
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
	    // Same fixed date window as the question screen; here only the banner is hidden.
	    if(NowDate>=20161220&&NowDate<=20161222){
	    	adView.setVisibility(View.GONE); 
	    }
		ClassId=StringOper.getListActivityString(this,"ClassId",0);
		// The key extra filters the rows in the loop below; the default "0" lists every row.
		key=StringOper.getListActivityString(this,"key","0");
		
		String where="where 1=1";

			
		SqliteOper SO = new SqliteOper(SMSList.this,DatabaseFileDirectory,DatabaseFileName,R.raw.putonghuakaoshishiti362);
		// Every row is read in id order; filtering happens in the loop on decoded text, not in the
		// where clause.
		Cursor cursor=SO.PublicSelect("id,name,Answer", "tb_SMS", where, "order by id asc");
   		    	
	    List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();//列表数据
	    
	    int m=0;
	    while (cursor.moveToNext()){
	    	    String name=Base.decode(cursor.getString(cursor.getColumnIndex("name")));
	    	    // A row is skipped only when a key is set and neither decoded field contains it;
	    	    // with key "ab", a row whose answer alone contains "ab" is still kept. Matching is
	    	    // a case-sensitive substring test.
	    	    if(!StringOper.equals(key,"0")&&!name.contains(key)&&!Base.decode(cursor.getString(cursor.getColumnIndex("Answer"))).contains(key)){
	    	    	continue;//只列出题目或答案含关键词的
	    	    }
	    	    SMSSZ[m]=cursor.getString(cursor.getColumnIndex("id"));
	    	    m++;
	            Map<String,Object> map = new HashMap<String, Object>();
	            //获取列表图标expand
				int id = ResOper.getResourceId(SMSList.this, "expand", "drawable", "com.example.PuTongHuaKaoShiShiTi362");
				if(id!=0){
					map.put("ImageView01", id);//传递图片
				}
			    // Row text is the id, a list comma and the decoded name; TextView02 stays empty
			    // because no map ever fills that key.
			    map.put("TextView03", cursor.getString(cursor.getColumnIndex("id"))+"、"+name);
	            lists.add(map);
	    }
	    
	    SimpleAdapter adapter = new SimpleAdapter(SMSList.this, lists, R.layout.list_row, new String[] {"ImageView01","TextView02", "TextView03"}, new int[] { R.id.ImageView01,R.id.TextView02, R.id.TextView03});
	    
	    setListAdapter(adapter); 	   
	    listView = getListView();  
	    listView.setOnItemClickListener(this);
	    // Closing here is done after the loop, since the adapter keeps its own list of maps and no
	    // longer needs the cursor.
	    cursor.close();
	    SO.closeButDoNotDelete();
	    
	    // Both buttons run SetKey with the raw field text, so search and refresh behave the same.
	    searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SetKey(ETSearch.getText().toString());
			}              
	    });
		
	    shuaxinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetKey(ETSearch.getText().toString());
            }
	        
	    });
	}

    private void SetKey(String key){
		// The key is not trimmed: a single space passes this check and lists rows containing a
		// space, while entering "0" lists every row because "0" is the no-filter value.
		if(key.length()<1){
			MessageOper.LocatableMessage(SMSList.this, "请输入搜索关键词",0,200,1);
		}else{
			MessageOper.LocatableMessage(SMSList.this, "当前搜索的是"+key,0,200,1);
			Intent intent = new Intent();
	        intent.setClass(SMSList.this,SMSList.class);
	        // CLEAR_TOP, together with the new key extra, rebuilds the list from scratch.
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("key", key);//key参数传递key关键词
	        startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so no menu entries appear.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
        intent.setClass(SMSList.this,RandomTopicShow.class);
        
        // The stored value is a bare id, so split(",")[0] yields it whole unless the id itself
        // contains a comma.
        intent.putExtra("id", SMSSZ[position].split(",")[0]);//id参数为所点列表项对应的题目id
        // A question chosen from the list always starts both tallies at zero.
        intent.putExtra("Correct","0");
        intent.putExtra("ErrorTotal","0");

        startActivity(intent);
	}
	
	public void BindingLayout(){
		ETSearch=findViewById(R.id.ETSearch);
		searchButton=findViewById(R.id.searchButton);
		shuaxinButton=findViewById(R.id.shuaxinButton);
		adView=findViewById(R.id.adView);
	}
}
