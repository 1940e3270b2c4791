/*
 * Shared base holding the database location, the ad placement id and a check deciding whether the
 * app should post its own notification, based on installed packages.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.ApkOper;
import android.app.ListActivity;
import android.content.Context;

/*
 * 父类，数据库定义
 */
public class PublicClass extends ListActivity {
	public static final String DatabaseFileDirectory = "/PuTongHuaKaoShiShiTi362/"; 
	public static final String DatabaseFileName = "PuTongHuaKaoShiShiTi362.db"; 
	public static final String adPlaceId = "YOUR_AD_PLACE_ID"; 
	
    /**
     * 判断是否弹通知栏（相关应用均未安装时返回true）
     */
    public static boolean IfNotification(Context context){
    	// Starts false, so only the innermost branch can turn the answer into true.
    	boolean returnvalue = false;
    	String PackageName ; 
    	try{
    		//手机网址大全
    		PackageName = "com.src.maker.ShouJiWangZhiDaQuan007";
    		//判断是否已安装
    		if(!ApkOper.isAvilible(context,PackageName)){
    			//网址大全
    			PackageName = "com.src.maker.WangZhiDaQuan12345";
    			//判断是否已安装
        		if(!ApkOper.isAvilible(context,PackageName)){
        			//手机网址大全
        			PackageName = "com.src.maker.ShouJiWangZhiDaQuan007";
        			//判断是否已安装
            		if(!ApkOper.isAvilible(context,PackageName)){
            			returnvalue = true;
            		}
        		}
    		}   
    	}catch(Exception e){
    		
    	}
    	// An exception from ApkOper leaves false, so failure is treated the same as an installed
    	// package.
    	return returnvalue;
    }
    
}
