/*
 * Offers a newer build from a web server and installs it. downloadTxt fetches versionCode.txt on a
 * background thread. checkUpdateInfo asks the user, and on consent showDownloadDialog fetches the
 * apk on another thread. Both go through download, which posts progress and completion to a
 * main-looper handler; the handler moves the bar and then starts the installer. interceptFlag, set
 * by the cancel button, stops the copy.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 版本更新：下载版本信息，提示更新，下载并安装新版本
 */
public class UpdateManager {
	//本程序的版本号（与AndroidManifest.xml的versionCode一致）
	public static int versionCode = 1;
	//更新服务器地址（放有versionCode.txt和新版本apk），运行或测试时可指向本机的服务器
	public static String UpdateServer = "http://www.apps.example/PuTongHuaKaoShiShiTi362/";
	//保存到SD卡下的目录
	private static final String Directory = "/PuTongHuaKaoShiShiTi362/";
	private static final String ApkName = "PuTongHuaKaoShiShiTi362.apk";
	/**
	 * Message codes for the handler: a progress tick and a finished download.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;

	private final Context mContext;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private int progress;
	//取消下载
	private volatile boolean interceptFlag = false;

	/**
	 * Bound to the main looper, so messages from the download thread update the progress bar and
	 * start the installer on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				// Resolves the same directory the worker wrote ApkName into.
				ApkOper.installApk(mContext, FileOper.CreateDirectory(Directory), ApkName);
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 后台下载版本信息versionCode.txt到SD卡，失败时保留原文件
	 */
	public void downloadTxt() {
		new Thread(new Runnable() {
			public void run() {
				try {
					String SavePath = FileOper.CreateDirectory(Directory);
					// Writing to a .tmp file and renaming only after download returns keeps the
					// previous versionCode.txt when the request fails, because the exception skips
					// the rename.
					File tmp = new File(SavePath + "versionCode.txt.tmp");
					download(UpdateServer + "versionCode.txt", tmp, false);
					tmp.renameTo(new File(SavePath + "versionCode.txt"));
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * 提示有新版本
	 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("有最新的软件包，请下载更新！")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * 显示下载进度并下载新版本
	 */
	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		mProgress = v.findViewById(R.id.progress);
		downloadDialog = new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The worker sees the flag at its next loop check and stops copying;
						// download then returns false, so DOWN_OVER is never sent.
						interceptFlag = true;
					}
				}).create();
		downloadDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					File apk = new File(FileOper.CreateDirectory(Directory) + ApkName);
					if (download(UpdateServer + ApkName, apk, true)) {
						mHandler.sendEmptyMessage(DOWN_OVER);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * 下载文件
	 *
	 * @param ShowProgress 是否更新进度条
	 * @return 是否下载完成（未被取消）
	 */
	private boolean download(String Url, File file, boolean ShowProgress) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// A non-200 status throws; both callers swallow it.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("下载失败：" + Url);
		}
		// -1 when the length is unknown, in which case no progress is posted.
		int length = conn.getContentLength();
		try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
			int count = 0;
			byte[] buf = new byte[1024];
			int numread;
			while (!interceptFlag && (numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread);
				count += numread;
				if (ShowProgress && length > 0) {
					// The float cast avoids integer division: 512 of 4096 bytes gives 12.5,
					// truncated to 12.
					progress = (int) (((float) count / length) * 100);
					mHandler.sendEmptyMessage(DOWN_UPDATE);
				}
			}
		}
		// False after a cancel, leaving a partly written file.
		return !interceptFlag;
	}
}
