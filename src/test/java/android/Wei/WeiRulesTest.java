/*
 * Robolectric tests fixing the behaviour of the android.Wei helpers: number parsing, time and date
 * arithmetic, the SD-card SQLite copy, file and storage-space helpers, and starting a service and
 * playing a sound. Each test calls a helper directly and checks the outcome on the shadowed SD
 * card, statfs, media player, audio manager or activity.
 */
package android.Wei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Environment;
import android.os.IBinder;

import com.example.PuTongHuaKaoShiShiTi362.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** The rules of the android.Wei helpers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WeiRulesTest {
	/**
	 * Root that slash-prefixed helper paths such as "/a/b/" resolve under.
	 */
	private final File sd = Environment.getExternalStorageDirectory();
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * Minimal service, used as the context for ServiceSqliteOper and as the target of
	 * SkipToService.
	 */
	public static class BankService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	/**
	 * Reads column 0 of the first row, as a count(*) or id query gives, then closes the cursor.
	 */
	private static int count(Cursor cursor) {
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	@Test
	public void stringOperReadsBadNumbersAsZero() {
		assertEquals(12, StringOper.ToInt(" 12"));
		assertEquals(0, StringOper.ToInt("十二"));
		assertEquals(2.5, StringOper.ToDouble("2.5"), 0);
		assertEquals(0, StringOper.ToDouble(null), 0);
		assertTrue(StringOper.equals(null, null));
		assertFalse(StringOper.equals(null, "0"));
	}

	@Test
	public void timeOperConvertsSecondsWeekdaysDifferencesAndDates() {
		// Whole division by 60: 125 seconds gives 2 minutes and 5 seconds.
		assertEquals("0分0秒", TimeOper.SecondToMinuteSecond(0));
		assertEquals("0分59秒", TimeOper.SecondToMinuteSecond(59));
		assertEquals("1分0秒", TimeOper.SecondToMinuteSecond(60));
		assertEquals("2分5秒", TimeOper.SecondToMinuteSecond(125));
		// The weekday comes back as one Chinese character, with Sunday as "天".
		assertEquals("二", TimeOper.GetWeek("2016-12-20"));
		assertEquals("天", TimeOper.GetWeek("2016-12-18"));
		// The difference comes as days, hours, minutes and seconds: here one day, two hours,
		// thirty minutes and fifteen seconds.
		assertArrayEquals(new int[] {1, 2, 30, 15},
				TimeOper.GregorianCalendarTimeDifference("2016-12-20 10:00:00", "2016-12-21 12:30:15"));
		// Stepping forward rolls over month and year, stepping back across the end of a leap-year
		// February lands on the 29th, and parts are zero-padded.
		assertArrayEquals(new String[] {"2017", "01", "02"}, TimeOper.getAfterDate(2016, 12, 30, 3));
		assertArrayEquals(new String[] {"2016", "02", "29"}, TimeOper.getBeforeDate(2016, 3, 1, 1));
		String now = TimeOper.getNowDateTime();
		assertTrue(now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(now.substring(0, 10).replace("-", ""), TimeOper.getNowIntDate() + "");
		assertEquals(now.replaceAll("\\D", ""), TimeOper.getNowIntDateTime());
	}

	@Test
	public void sqliteOperCopiesTheBankOnceRunsStatementsAndDeletesOnClose() {
		// A nested directory as the doc shows, whose parent does not exist yet.
		SqliteOper so = new SqliteOper(activity, "/t/u/", "t.db", R.raw.putonghuakaoshishiti362);
		// Row 11 is added and its Click later set to 5, and row 1 is removed. A malformed
		// statement is also run to show PublicExecSQL does not throw.
		so.PublicInsert("tb_SMS", "id,name,Answer,ClassId", "11,'bg==','bg==',1");
		so.PublicUpdate("tb_SMS", "set Click=5", "where id=11");
		so.PublicDelete("tb_SMS", "where id=1");
		so.PublicExecSQL("not a statement");
		so.closeButDoNotDelete();
		so = new SqliteOper(activity, "/t/u/", "t.db", R.raw.putonghuakaoshishiti362);
		// The count alone can't tell a kept file from a fresh copy, as one row was added and one
		// removed; the next query finding row 11 shows the file was kept.
		assertEquals("kept, not copied again", 10, count(so.PublicSelect("count(*)", "tb_SMS", "where 1=1", "")));
		assertEquals(11, count(so.PublicSelect("id", "tb_SMS", "where Click>0", "order by id desc")));
		so.close();
		// close, unlike closeButDoNotDelete, removes the database file.
		assertFalse(new File(sd, "t/u/t.db").exists());

		Service service = Robolectric.buildService(BankService.class).create().get();
		ServiceSqliteOper sso = new ServiceSqliteOper(service, "/s/u/", "s.db", R.raw.putonghuakaoshishiti362);
		// Raw SQL through the service-based variant; empty where and order clauses are accepted.
		sso.PublicExecSQL("delete from tb_SMS where id>2");
		assertEquals(2, count(sso.PublicSelect("count(*)", "tb_SMS", "", "")));
		sso.close();
		assertFalse(new File(sd, "s/u/s.db").exists());
	}

	@Test
	public void fileOperWritesReadsMeasuresAndDeletesOnTheSdCard() {
		FileOper.CreateFile("/a/b/", "c.txt");
		File file = new File(sd, "a/b/c.txt");
		// dealFile returns the first line: null for an empty file, an empty string for a missing
		// one.
		assertNull("an empty file has no first line", FileOper.dealFile(file.getPath()));
		FileOper.WriteFile("/a/b/c.txt", "第一行");
		FileOper.WriteFile("/a/b/c.txt", "第二行");
		assertEquals("第一行", FileOper.dealFile(file.getPath()));
		assertEquals("", FileOper.dealFile(sd + "/none.txt"));
		assertEquals(sd.getAbsolutePath() + "/", FileOper.GetSDDirectory());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(FileOper.IfSDState());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(FileOper.IfSDState());
		FileOper.deleteSDFile("/a");
		assertFalse(new File(sd, "a").exists());

		FileOper.MemoryFileToSD(activity, "m", "bank.db", R.raw.putonghuakaoshishiti362);
		assertEquals(8192, new File(sd, "m/bank.db").length());
		FileOper.MemoryFileToSD(activity.getApplicationContext(), "m", "tone.wav", R.raw.victory);
		assertTrue("copied with a context that is no Activity", new File(sd, "m/tone.wav").exists());

		// 2048 total, 1024 free and 512 available blocks; the helpers multiply by the block size
		// and divide by the named unit.
		ShadowStatFs.registerStats(sd, 2048, 1024, 512);
		assertEquals(2048L * ShadowStatFs.BLOCK_SIZE, FileOper.getTotalSpace("bytes"));
		assertEquals(2048L * ShadowStatFs.BLOCK_SIZE / 1024 / 1024, FileOper.getTotalSpace("MiB"));
		assertEquals(512L * ShadowStatFs.BLOCK_SIZE / 1024, FileOper.getRemainingSpace("KiB"));
		assertEquals(0, FileOper.getRemainingSpace("GB"));
	}

	@Test
	public void activityOperAndMusicOperStartAServiceAndPlayThroughTheSpeaker() {
		ActivityOper.SkipToService(activity, BankService.class, "k1", "v1", "k2", "v2");
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(BankService.class.getName(), started.getComponent().getClassName());
		assertEquals("v2", started.getStringExtra("k2"));

		// Gives the shadow player a 300 ms duration for the path playMusic2 copies the sound to,
		// so it can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sd + "/db/victory.wav"), new ShadowMediaPlayer.MediaInfo(300, 0));
		MusicOper.playMusic2(activity, "victory.wav", R.raw.victory);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Playing switches audio to communication mode with the speakerphone on.
		assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
		assertTrue(audio.isSpeakerphoneOn());
		assertTrue(new File(sd, "db/victory.wav").exists());
	}
}
