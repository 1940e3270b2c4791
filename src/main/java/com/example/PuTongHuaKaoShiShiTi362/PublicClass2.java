package com.example.PuTongHuaKaoShiShiTi362;

import android.app.Activity;

/*
 * 父类
 */
public class PublicClass2 extends Activity {
 
}
