package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ApkOper {

	/**
	 * 判断应用是否已安装
	 * 
	 * @param context
	 * @param packageName
	 *            包名如 "com.QuasaVik"
	 * @return 是否已安装
	 */
	public static boolean isAvilible(Context context, String packageName) {
		try {
			// getPackageInfo throws when the package is absent, and any exception is read as not
			// installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 请求系统安装apk
	 * 
	 * @param context
	 * @param Directory
	 *            apk所在目录如 "/sdcard/db/"
	 * @param FileName
	 *            apk文件名如 "my.apk"
	 */
	public static void installApk(Context context, String Directory,
			String FileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Directory, FileName)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context, such as a service or the application, start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
