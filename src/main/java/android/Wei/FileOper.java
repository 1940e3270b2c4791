/*
 * Helpers for files on external storage. Most paths are built by appending a caller-supplied
 * string to Environment.getExternalStorageDirectory(), so those strings must begin with "/";
 * MemoryFileToSD's catalog is the exception and gets the slash added. deleteFile is the only
 * instance method and does the recursive removal used by deleteSDFile and MemoryFileToSD.
 * MemoryFileToSD overwrites any earlier copy of a raw resource, and CreateFile relies on
 * CreateDirectory for its parent folders. Most methods catch their exceptions and return quietly,
 * so the caller learns of a failure only from what is on disk.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.text.format.Time;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileOper {

	/**
	 * 删除文件，或删除文件夹及其下所有文件
	 * 
	 * @param file
	 *            要删除的文件或文件夹
	 */
	public void deleteFile(File file) {
		// Any exception ends the whole deletion silently, including a null from listFiles when a
		// directory cannot be listed; children already removed stay removed.
		try {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// Depth-first: each child, and its own children in turn, is deleted before its
					// directory, because File.delete removes only empty directories.
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				// Removes the now-empty directory; for a plain file this repeats the delete, which
				// returns false and has no effect.
				file.delete();

			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 删除SD卡上的文件或文件夹
	 * 
	 * @param path
	 *            SD卡下的路径 如 /ok/asa.txt
	 */
	public static void deleteSDFile(String path) {
		try {
			String RootPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String FullPath = RootPath + path;

			File file = new File(FullPath);

			FileOper fo = new FileOper();
			fo.deleteFile(file);

		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 把内存里面的文件拷贝到SD中
	 * 
	 * @param catalog
	 *            SD上的路径默认为"/sdcard/" 。 如 "db" ,"opengl"
	 * @param FileName
	 *            文件名字 如"MyOpengl.txt"
	 * 
	 * @param rawID
	 *            raw下对应的int值 如: R.raw.opengl
	 */

	public static void MemoryFileToSD(Context context, String catalog,
			String FileName, int rawID) {

		try {
			String Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + catalog;
			String FullPath = Path + "/" + FileName;
			File dir = new File(Path);
			// mkdir creates one level only, so catalog must be a single folder name or its parent
			// must already exist; otherwise the copy below fails and the exception is swallowed.
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file = new File(FullPath);
			FileOper fo = new FileOper();
			// Any old copy is removed first, so each call refreshes the file from the resource;
			// the exists check below skips the copy only when that delete did not succeed.
			fo.deleteFile(file);
			if (!(new File(FullPath).exists())) {

				InputStream is = context.getResources().openRawResource(rawID);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(FullPath);
					byte[] buffer = new byte[8192];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					// Both streams are closed even when the copy throws; the exception then goes
					// on to the outer catch.
					if (fos != null) {
						fos.close();
					}
					is.close();
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 添加快捷图标（每月最多发送一次）
	 * 
	 * @param context
	 * @param AppName
	 *            --名称 AppName=R.string.app_name
	 * @param Logo
	 *            --图标 Logo = R.drawable.logo
	 * @param MainActivity
	 *            --启动的页面 如MainActivity.class 或者 Activity.class
	 */

	public static void CreateShortcut(Context context, int AppName, int Logo,
			Class<?> MainActivity) {
		try {
			Time t = new Time();
			t.setToNow();
			// Time.month is 0-based, so January is stored as "1"; only the month is kept, not the
			// year.
			String month2 = (t.month + 1) + "";

			String LastDownloadTime = PreferencesOper.GetPreferences(context,
					"Shortcut159821" + context.getString(AppName), "0");

			// The shortcut broadcast is sent only when the stored month differs from the current
			// one: stored "4" with current month 5 sends, stored "5" skips. The same month in a
			// later year also skips.
			if ((StringOper.ToInt(LastDownloadTime) != StringOper
					.ToInt(month2))) {
				Intent shortcutintent = new Intent(
						"com.android.launcher.action.INSTALL_SHORTCUT");
				// 不允许重复创建
				shortcutintent.putExtra("duplicate",false); 
				// 需要显示的名称
				shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,context.getString(AppName));
				// 快捷图片
				Parcelable icon = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(),Logo);
				shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,icon);
				// 点击快捷图片，运行的程序主入口
				shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(context.getApplicationContext(), MainActivity));
				// 发送广播
				context.sendBroadcast(shortcutintent);
				// Written only after sendBroadcast returns; an exception before this point leaves
				// the old month stored, so the next call tries again.
				PreferencesOper.SetPreferences(context, "Shortcut159821"	+ context.getString(AppName), month2);
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 在SD中建立目录
	 * 
	 * @param Directory
	 *            如 /asisl/okko/asd/
	 * @return 完整路径，如/sdcard/asisl/okko/asd/
	 */
	public static String CreateDirectory(String Directory) {
		try {

			Directory = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + Directory;
			File destDir = new File(Directory);
			if (!destDir.exists()) {
				destDir.mkdirs(); // mkdir()只能创建一层
			}

		} catch (Exception e) {
			return Directory;
		}
		return Directory;
	}

	/**
	 * 获取SD目录如:/sdcard/
	 * 
	 * @return 如:/sdcard/，出错时为"0"
	 */
	public static String GetSDDirectory() {

		// "0" is returned when the storage path cannot be read; a successful result always ends in
		// "/".
		String Directory = "0";
		try {
			Directory = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/";
		} catch (Exception e) {
		}
		return Directory;
	}

	/**
	 * 判断SD卡状态
	 * 
	 * @return 是否存在
	 */
	public static boolean IfSDState() {
		String state = Environment.getExternalStorageState();
		// True only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
		return (state.equals(Environment.MEDIA_MOUNTED));

	}

	/**
	 * 判断SD卡剩余容量
	 * 
	 * @param unit
	 *            如 "KiB"
	 * @return 剩余容量如20000 kb
	 */
	public static long getRemainingSpace(String unit) {

		File Catalog = Environment.getExternalStorageDirectory();
		StatFs StatFs1 = new StatFs(Catalog.getPath());
		long BlockSize1 = StatFs1.getBlockSize();
		long BlockCount1 = StatFs1.getAvailableBlocks();
		long fh = 0;
		// Bytes are available blocks times block size, and each larger unit divides by 1024 once
		// more with integer truncation. For example, 100000 blocks of 4096 bytes give 409600000
		// bytes, 400000 KiB, 390 MiB and 0 GiB.
		if (StringOper.equals(unit, "bytes")) {
			fh = BlockCount1 * BlockSize1;
		} else if (StringOper.equals(unit, "KiB")) {// kibibyte (KiB) - 1,024 bytes.
			fh = BlockCount1 * BlockSize1 / 1024;
		} else if (StringOper.equals(unit, "MiB")) { // mebibyte (MiB) -
														// 1,048,576 bytes.
			fh = (BlockCount1 * BlockSize1 / 1024) / 1024;
		} else if (StringOper.equals(unit, "GiB")) { // gibibyte (GiB) -
														// 1,073,741,824 bytes.
			fh = ((BlockCount1 * BlockSize1 / 1024) / 1024) / 1024;
		} else if (StringOper.equals(unit, "TiB")) { // tebibyte (TiB) -
														// 1024 gibibytes.
			fh = (((BlockCount1 * BlockSize1 / 1024) / 1024) / 1024) / 1024;
		}
		// A unit other than bytes, KiB, MiB, GiB or TiB matches no branch and yields 0.
		return fh;
	}

	/**
	 * 判断SD总容量
	 * 
	 * @param unit
	 *            如 "KiB"
	 * @return 总容量如20000 kb
	 */
	public static long getTotalSpace(String unit) {

		File Catalog = Environment.getExternalStorageDirectory();
		StatFs StatFs1 = new StatFs(Catalog.getPath());
		long BlockSize1 = StatFs1.getBlockSize();
		// Same conversion as getRemainingSpace, but over every block rather than only the
		// available ones.
		long BlockCount1 = StatFs1.getBlockCount();
		long fh = 0;
		if (StringOper.equals(unit, "bytes")) {
			fh = BlockCount1 * BlockSize1;
		} else if (StringOper.equals(unit, "KiB")) {// kibibyte (KiB) - 1,024 bytes.
			fh = BlockCount1 * BlockSize1 / 1024;
		} else if (StringOper.equals(unit, "MiB")) { // mebibyte (MiB) -
														// 1,048,576 bytes.
			fh = (BlockCount1 * BlockSize1 / 1024) / 1024;
		} else if (StringOper.equals(unit, "GiB")) { // gibibyte (GiB) -
														// 1,073,741,824 bytes.
			fh = ((BlockCount1 * BlockSize1 / 1024) / 1024) / 1024;
		} else if (StringOper.equals(unit, "TiB")) { // tebibyte (TiB) -
														// 1024 gibibytes.
			fh = (((BlockCount1 * BlockSize1 / 1024) / 1024) / 1024) / 1024;
		}
		return fh;
	}

	/**
	 * 读数据文件的第一行
	 * 
	 * @param FilePath
	 *            文件完整目录
	 * @return 返回读到的字符串
	 */
	public static String dealFile(String FilePath) {

		FileReader reader;
		BufferedReader bRreader;
		File file = new File(FilePath);
		String SdReadPreferences = "";
		if (file.exists()) {
			try {
				reader = new FileReader(file);
				bRreader = new BufferedReader(reader);
				// Only the first line is read. An empty file makes readLine return null; a missing
				// file or a read error leaves "" as the result.
				SdReadPreferences = bRreader.readLine();
				bRreader.close();
			} catch (Exception e) {
				System.out.println("get Reader error:" + e.getMessage());
			}
		}

		return SdReadPreferences;
	}

	/**
	 * 创建文件
	 * 
	 * @param Directory
	 *            SD卡下的目录 如 /asisl/okko/
	 * @param FileName
	 *            文件名如 asd.jar
	 */
	public static void CreateFile(String Directory, String FileName) {
		// Folders are created first so that createNewFile has a parent. Directory needs both a
		// leading and a trailing "/" because FileName is appended directly, e.g. "/asisl/okko/" +
		// "asd.jar".
		CreateDirectory(Directory);
		String FilePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ Directory + FileName;
		File file = new File(FilePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 添加内容到文件末尾
	 * 
	 * @param FilePath
	 *            SD卡下的文件路径如 "/ok/asa.txt"
	 * @param content
	 *            写入的内容如 "你好呀"
	 */
	public static void WriteFile(String FilePath, String content) {

		String s = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ FilePath;

		FileWriter fw = null;
		BufferedWriter bw = null;
		try {
			fw = new FileWriter(s, true);// 返回FileWrite对象，指定是否附加模式
			// 创建字符输出流BufferedWriter对象，将FileWrite作为其参数
			bw = new BufferedWriter(fw);
			bw.write(content + "\n");// 按照平台默认方式对字符流进行编码
			// Each call writes content, then "\n", then the platform line separator, so two line
			// breaks follow each entry.
			bw.newLine();
			bw.flush(); // 刷新缓冲
			bw.close(); // 关闭流
			fw.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			// The error path closes whatever was opened; errors from close are ignored here.
			try {
				if (bw != null) {
					bw.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ex1) {
			}
		}
	}

}
