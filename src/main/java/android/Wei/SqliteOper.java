package android.Wei;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 使用这个请在Manifest.xml界面加入
 * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
 *
 * ----------------SQLITE SELECT语句----------------------------------------------
 * -- 2种格式public boolean PublicExecSQL(String SQLStr);
 * -- public boolean PublicInsert(String from, String ListName, String Value);
 * -- public boolean PublicUpdate(String from, String Value, String where);
 * -- public Cursor PublicSelect(String returnXc, String from, String where,String
 * order);
 * -- public boolean PublicDelete(String from, String where);
 * -- 2种格式使用begin TRANSACTION ... END TRANSACTION格式效率更高！
 *--------------------------------------------------------------
 */
public class SqliteOper {
    /**
     * Wraps one SQLite file at storage root + Directory + file name, copied from a raw resource
     * the first time it is missing. Arguments go into the SQL text exactly as given, so string
     * values must carry their own quotes.
     */
    private final SQLiteDatabase SD;
    private final String DatabaseFileName;
    private final Activity activity;
    /**
     * Directory is appended with no separator, so it must start and end with "/", for example
     * "/opengl/wei/" + "myFile.db".
     */
    private String DatabasePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final int rawID;

    /**
     * @param context            上下文，必须是Activity
     * @param Directory          目录的路径 如/opengl/wei/（SD卡下的路径）
     * @param DatabaseFileNameXC 如"myFile.db"
     * @param rawIDXC            如 R.raw.myfile
     */
    public SqliteOper(Context context, String Directory,String DatabaseFileNameXC, int rawIDXC) {
        this.DatabasePath += Directory;
        this.DatabaseFileName = DatabaseFileNameXC;
        // Throws ClassCastException when context is not an Activity. The reference is used only to
        // read the raw resource.
        this.activity = (Activity) context;
        this.rawID = rawIDXC;
        // Opening happens inside the constructor; any copy or open failure reaches the caller as a
        // RuntimeException.
        this.SD = openDatabase();

    }

    /**
     * 更新
     *
     * @param from  表的名字如"orders"
     * @param Value 要修改的列或值如"set t1=a,t2=b"
     * @param where 判断语句如"where t1=1"
     * @return
     */
    public boolean PublicUpdate(String from, String Value, String where) {

        // Value must begin with "set" and where with "where" (or be empty), for example "update
        // [orders] set t1=a where t1=1".
        String sql = "update [" + from + "] " + Value + " " + where;
        SD.execSQL(sql);
        return true;
    }

    /**
     * 插入
     *
     * @param from     表的名字如"orders"
     * @param ListName 要新加的的列如"t1,t2"
     * @param Value    要添加的的列的值如" 'a','2'"
     * @return
     */
    public boolean PublicInsert(String from, String ListName, String Value) {

        // Example: "orders", "t1,t2", " 'a','2'" gives "insert into [orders](t1,t2) values(
        // 'a','2')".
        String sql = "insert into [" + from + "](" + ListName + ") values(" + Value + ")";
        SD.execSQL(sql);
        return true;
    }

    /**
     * 更新，删除，插入，更新；出错时忽略
     *
     * @param SQLStr
     * @return
     */
    public boolean PublicExecSQL(String SQLStr) {

        // Unlike the other helpers, errors here are dropped and true is still returned, so the
        // result says nothing about success.
        try {
            SD.execSQL(SQLStr);
        } catch (Exception ex) {

        }

        return true;
    }

    /**
     * 返回相应的数据<br>
     * Cursor cursor=PublicSelect(...); cursor.moveToFirst(); int
     * cursorCount=cursor.getCount(); for (int i = 0; i < cursorCount; i++) {<br>
     * cursor.moveToPosition(i); cursor.getString(0)<br>}
     *
     * @param returnXc 如果选0，1:cursor.getString(0),cursor.getString(1)
     * @param from     表的名字如"orders"
     * @param where    判断语句如"where t1=1"
     * @param order    排序如 "order by id desc"
     * @return
     */
    public Cursor PublicSelect(String returnXc, String from, String where, String order) {

        String sql = "select " + returnXc + " from [" + from + "] " + where + " " + order;
        // The cursor stays open; the caller must close it after reading.
        Cursor cursor = SD.rawQuery(sql, null);
        return cursor;
    }

    /**
     * 删除
     *
     * @param from  表的名字如"orders"
     * @param where 判断语句如"where t1=1"
     * @return
     */
    public boolean PublicDelete(String from, String where) {

        String sql = "delete from [" + from + "] " + where;
        SD.execSQL(sql);
        return true;
    }

    /**
     * 关闭并删除SD库
     */
    public void close() {

        // The database is closed before its file is deleted. Use closeButDoNotDelete to keep the
        // data.
        SD.close();
        File file = new File(DatabasePath + DatabaseFileName);
        FileOper fo = new FileOper();
        fo.deleteFile(file);

    }

    /**
     * 关闭，但不删除SD库
     */
    public void closeButDoNotDelete() {

        SD.close();
    }

    /**
     * 打开SD库，不存在时从raw资源拷贝；拷贝或打开出错时抛出RuntimeException
     *
     * @return
     */
    public SQLiteDatabase openDatabase() {
        SQLiteDatabase database = null;

        try {

            final String databaseFilename = DatabasePath + DatabaseFileName;
            File dir = new File(DatabasePath);
            if (!dir.exists()) {
                dir.mkdirs(); // mkdir()只能创建一层
            }
            // An existing file is reused without checking its contents; the raw resource is copied
            // only when the file is missing.
            if (!(new File(databaseFilename).exists())) {

                InputStream is = activity.getResources().openRawResource(rawID);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(databaseFilename);
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    // The partial file is deleted so the next open starts a fresh copy instead of
                    // opening a truncated database.
                    new File(databaseFilename).delete();//删掉拷了一半的库，下次重新拷贝
                    throw e;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    is.close();
                }
            }

            // By this point the file exists, either reused or just copied, so this opens it rather
            // than creating an empty one.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e) {
            throw new RuntimeException(e);//打不开库时报出原因，不留下空的SD
        }
        return database;
    }

}
