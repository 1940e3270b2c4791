/*
 * Drives the app's screens through Robolectric as a user reaches them. It covers main-screen
 * start-up, the question list and its search, answer checking and scores, and the web screen. It
 * also covers the recommended app and page, the exit dialogs, notification taps and the version
 * update. Screens are mostly started with the intent the previous screen's click produced, so
 * navigation is followed as it really happens. Before each test the update server is pointed at
 * localhost port 1 so start-up downloads reach no real server. The victory sound's duration is
 * registered, and each created media player is captured. The update test instead runs a JDK
 * HttpServer and idles the main looper while worker threads download.
 */
package com.example.PuTongHuaKaoShiShiTi362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** One test for each thing the app does, through its screens as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * One-slot array so the create listener lambda can store the player it sees.
	 */
	private final MediaPlayer[] player = new MediaPlayer[1];

	@Before
	public void noUpdateServerAndAKnownSound() {
		UpdateManager.UpdateServer = "http://localhost:1/";
		String sound = new File(Environment.getExternalStorageDirectory(), "db/victory.wav").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(300, 0));
		// Captures each MediaPlayer the app creates; the quiz test checks that the last one is
		// playing.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
	}

	/**
	 * Builds the activity with the given intent and runs its full start-up with setup.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Clicks a view and returns the activity that click started, or null when it started none.
	 */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Counts launcher shortcut broadcasts the application has sent so far.
	 */
	private int shortcuts() {
		int n = 0;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) n++;
		}
		return n;
	}

	@Test
	public void startShowsMainScreenShortcutApkNotificationAndMenu() {
		MainActivity main = start(MainActivity.class, null);
		assertEquals("试题列表", text(main, R.id.Button01));
		assertEquals("推荐网站", text(main, R.id.Button04));
		// Start-up sends one shortcut broadcast, copies the bundled apk to the SD root and posts
		// one notification.
		assertEquals(1, shortcuts());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "网址大全.apk").length() > 0);
		assertEquals(1, notifications().size());
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
		start(MainActivity.class, null);
		assertEquals("the shortcut goes out once a month", 1, shortcuts());
	}

	@Test
	public void listShowsEveryQuestionAndOpensTheTappedOne() {
		Intent fromMain = click(start(MainActivity.class, null), R.id.Button01);
		SMSList list = start(SMSList.class, fromMain);
		ListAdapter rows = list.getListView().getAdapter();
		// The bundled bank has ten questions; each row shows the number, "、" and the pinyin.
		assertEquals(10, rows.getCount());
		assertTrue("the rows show on screen", list.getListView().getChildCount() > 0);
		assertEquals("1、pǔ tōng huà", ((Map<?, ?>) rows.getItem(0)).get("TextView03"));
		assertEquals("10、biāo zhǔn", ((Map<?, ?>) rows.getItem(9)).get("TextView03"));
		// Tapping position 4 opens question id 5, starting with zero errors.
		shadowOf(list.getListView()).performItemClick(4);
		Intent quiz = shadowOf(list).getNextStartedActivity();
		assertEquals(RandomTopicShow.class.getName(), quiz.getComponent().getClassName());
		assertEquals("5", quiz.getStringExtra("id"));
		assertEquals("0", quiz.getStringExtra("ErrorTotal"));
		RandomTopicShow topic = start(RandomTopicShow.class, quiz);
		assertEquals("lǎng dú", text(topic, R.id.TextView02));
		// Back on the list finishes it without a confirmation dialog.
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void searchPromptsForAKeyAndListsOnlyMatches() {
		SMSList list = start(SMSList.class, null);
		// An empty key starts nothing and only shows a toast.
		assertNull(click(list, R.id.searchButton));
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		((EditText) list.findViewById(R.id.ETSearch)).setText("朗读");
		// The refresh button restarts the list with the typed key as an extra; starting that
		// intent shows the filtered rows.
		Intent search = click(list, R.id.shuaxinButton);
		assertEquals("朗读", search.getStringExtra("key"));
		ListAdapter rows = start(SMSList.class, search).getListView().getAdapter();
		assertEquals(1, rows.getCount());
		assertEquals("5、lǎng dú", ((Map<?, ?>) rows.getItem(0)).get("TextView03"));
		search.putExtra("key", "huà");
		assertEquals("the pinyin matches too", 3, start(SMSList.class, search).getListView().getAdapter().getCount());
	}

	@Test
	public void quizChecksAnswersKeepsScoresAndMovesOn() {
		// Button02 on the main screen opens the quiz, whose pinyin ér huà yùn is shown first.
		RandomTopicShow quiz = start(RandomTopicShow.class, click(start(MainActivity.class, null), R.id.Button02));
		assertEquals("ér huà yùn", text(quiz, R.id.TextView02));
		EditText input = (EditText) quiz.findViewById(R.id.EditText01);
		// Each text change rechecks the input. After these two partial answers one error is
		// counted, and typing the right answer then takes that error back, leaving 1 right and 0
		// wrong.
		input.setText("儿");
		input.setText("儿化");
		assertEquals("错误", text(quiz, R.id.TextView03));
		assertEquals("答对0题,答错1题", text(quiz, R.id.ts2TV));
		input.setText("儿化韵");
		assertEquals("正确", text(quiz, R.id.TextView03));
		assertEquals("答对1题,答错0题", text(quiz, R.id.ts2TV));
		assertTrue("the victory sound", player[0].isPlaying());
		// Clearing the input resets the mark to the pointing-hand sign.
		input.setText("");
		assertEquals("☜", text(quiz, R.id.TextView03));

		// Next carries the running right-answer count and no id, so the next screen picks its own
		// question.
		Intent next = click(quiz, R.id.Button01);
		assertEquals("1", next.getStringExtra("Correct"));
		assertNull(next.getStringExtra("id"));
		// ErrorTotal is set by hand to check that the error count carried in the intent is shown.
		RandomTopicShow second = start(RandomTopicShow.class, next.putExtra("ErrorTotal", "2"));
		assertFalse("question 7 was just shown", text(second, R.id.TextView02).equals("ér huà yùn"));
		assertEquals("答对1题,答错2题", text(second, R.id.ts2TV));
	}

	@Test
	public void rightAnswerAtOnceLeavesTheErrorsAlone() {
		// With no wrong attempt on this question, a right answer only adds to Correct and the two
		// carried errors stay.
		Intent intent = new Intent().putExtra("id", "3").putExtra("Correct", "0").putExtra("ErrorTotal", "2");
		RandomTopicShow quiz = start(RandomTopicShow.class, intent);
		((EditText) quiz.findViewById(R.id.EditText01)).setText("发音");
		assertEquals("答对1题,答错2题", text(quiz, R.id.ts2TV));
	}

	@Test
	public void searchTheAnswerOpensTheSearchPage() {
		RandomTopicShow quiz = start(RandomTopicShow.class, new Intent().putExtra("id", "2"));
		// Button02 on the quiz opens the web screen with a search for the answer of question 2.
		Intent page = click(quiz, R.id.Button02);
		assertEquals(UrlShow.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m.baidu.com/s?word=考试", page.getStringExtra("Url"));
	}

	@Test
	public void webPageLoadsHandsOnLinksAndDownloadsAndKeepsTheUrl() {
		// The Url extra is loaded; a tel: link is handed to another activity, while an http link
		// stays in the WebView.
		UrlShow show = start(UrlShow.class, new Intent().putExtra("Url", "http://localhost/a.html"));
		WebView web = (WebView) show.findViewById(R.id.webView1);
		assertEquals("http://localhost/a.html", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", shadowOf(show).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost/b.html"));
		// onPageFinished stores the page URL under CurrentURL in preferences.
		client.onPageFinished(web, "http://localhost/a.html");
		assertEquals("http://localhost/a.html", PreferencesOper.GetPreferences(show, "CurrentURL", ""));
		// Downloads go through WebViewDownLoadListener, which starts a VIEW intent for the file
		// URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://localhost/f.apk", "", "", "", 1);
		assertEquals("http://localhost/f.apk", shadowOf(show).getNextStartedActivity().getDataString());
		shadowOf(web).pushEntryToHistory("http://localhost/a.html");
		shadowOf(web).pushEntryToHistory("http://localhost/b.html");
		click(show, R.id.button1);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		click(show, R.id.button2);
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		click(show, R.id.button3);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// button4 loads a fixed search page rather than moving through history.
		click(show, R.id.button4);
		assertEquals("http://m.baidu.com/s?word=风云榜", shadowOf(web).getLastLoadedUrl());

		// Next, with no active network and the *NotPracticalWebView marker on the URL, the page
		// loads with the marker cut off and a toast about the network appears.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		show = start(UrlShow.class, new Intent().putExtra("Url", "http://localhost/c.html*NotPracticalWebView"));
		web = (WebView) show.findViewById(R.id.webView1);
		assertEquals("http://localhost/c.html", shadowOf(web).getLastLoadedUrl());
		assertNull("the marker leaves the link handling out", shadowOf(web).getWebViewClient());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"));
	}

	@Test
	public void recommendedAppStartsWhenInstalledElseInstallsTheBundledApk() {
		MainActivity main = start(MainActivity.class, null);
		// Before the package is installed, Button03 copies the bundled apk into db on the SD card
		// and asks the system to install it.
		Intent install = click(main, R.id.Button03);
		File apk = new File(Environment.getExternalStorageDirectory(), "db/sjwzdq007.apk");
		assertTrue(apk.length() > 0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), new File(install.getData().getPath()).getAbsolutePath());

		// Once the package is present, the same button launches its main activity instead.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.QuasaVik";
		shadowOf(main.getPackageManager()).installPackage(info);
		assertEquals(new ComponentName("com.QuasaVik", "com.QuasaVik.MainActivity"), click(main, R.id.Button03).getComponent());
	}

	@Test
	public void recommendedPageOpensFromMainAndQuiz() {
		Intent page = click(start(MainActivity.class, null), R.id.Button04);
		assertEquals(UrlShow.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.apps.example/tuijian.html", page.getStringExtra("Url"));
		page = click(start(RandomTopicShow.class, null), R.id.Button03);
		assertEquals("http://apps.example/tuijian.html", page.getStringExtra("Url"));
	}

	/**
	 * Presses back and returns the confirmation dialog it opened.
	 */
	private static AlertDialog backDialog(Activity activity) {
		activity.onBackPressed();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void exitDialogsCancelExitAndRecommend() {
		// Both screens share the exit dialog: Button01 closes it, Button03 starts a view intent
		// and Button04 opens the recommended page. Button02 finishes the screen, which is checked
		// as not finishing before that.
		for (Activity screen : new Activity[] {start(MainActivity.class, null), start(RandomTopicShow.class, null)}) {
			AlertDialog dialog = backDialog(screen);
			dialog.getWindow().findViewById(R.id.Button01).performClick();
			assertFalse(dialog.isShowing());
			backDialog(screen).getWindow().findViewById(R.id.Button03).performClick();
			assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
			backDialog(screen).getWindow().findViewById(R.id.Button04).performClick();
			assertEquals(UrlShow.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertFalse(screen.isFinishing());
			backDialog(screen).getWindow().findViewById(R.id.Button02).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void notificationTapOpensTheNewsPageOnceAnHour() {
		// The first start posts a notification whose tap intent carries 888 and 111 as its first
		// two values.
		start(MainActivity.class, null);
		Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals("888", tap.getStringExtra("NotificationValue1"));
		assertEquals("111", tap.getStringExtra("NotificationValue2"));
		// With ClickNotificationTime set to 99, the tap opens the news page. The app then saves
		// 222 as NotificationID and reposts with it, and a further tap right after starts nothing.
		PreferencesOper.SetPreferences(app, "ClickNotificationTime", "99");
		MainActivity main = start(MainActivity.class, tap);
		assertEquals("http://news.baidu.com/", shadowOf(main).getNextStartedActivity().getStringExtra("Url"));
		assertEquals("222", PreferencesOper.GetPreferences(main, "NotificationID", ""));
		tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals("222", tap.getStringExtra("NotificationValue2"));
		assertNull("once an hour", shadowOf(start(MainActivity.class, tap)).getNextStartedActivity());
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
	 * posted messages run; returns the file whether or not it appeared.
	 */
	private static File waitFor(File file) throws InterruptedException {
		for (int i = 0; i < 200 && !file.exists(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return file;
	}

	@Test
	public void updateFetchesTheVersionOffersItAndInstallsTheNewApk() throws Exception {
		// The server answers .txt requests with the current version string and any other path with
		// 4096 zero bytes.
		final String[] version = {"0.5"};
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestURI().getPath().endsWith(".txt")
					? version[0].getBytes(StandardCharsets.UTF_8) : new byte[4096];
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			UpdateManager.UpdateServer = "http://localhost:" + server.getAddress().getPort() + "/";
			File txt = new File(Environment.getExternalStorageDirectory(), "PuTongHuaKaoShiShiTi362/versionCode.txt");
			PreferencesOper.SetPreferences(app, "PuTongHuaKaoShiShiTi362LastPromptTime", "99");
			// Start-up downloads versionCode.txt from this server; waitFor idles the looper until
			// the file lands.
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			assertTrue(waitFor(txt).exists());
			main.pause().resume();
			assertNull("a lower version is not offered", ShadowAlertDialog.getLatestAlertDialog());

			// A higher version on the server, the old file deleted and LastDownloadTime set make
			// the next resume fetch again, and the resume after that shows the offer.
			version[0] = "2";
			txt.delete();
			PreferencesOper.SetPreferences(app, "PuTongHuaKaoShiShiTi362LastDownloadTime", "99");
			main.pause().resume();
			assertEquals("2", new String(java.nio.file.Files.readAllBytes(waitFor(txt).toPath())));
			main.pause().resume();
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull(offer);
			// Accepting runs showDownloadDialog. The loop below idles the main looper until the
			// handler's DOWN_OVER starts the installer, then the intent and the 4096-byte apk are
			// checked.
			offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			File apk = new File(txt.getParentFile(), "PuTongHuaKaoShiShiTi362.apk");
			Intent install = null;
			for (int i = 0; i < 200 && install == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				install = shadowOf(main.get()).getNextStartedActivity();
			}
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(apk.getAbsolutePath(), new File(install.getData().getPath()).getAbsolutePath());
			assertEquals(4096, apk.length());
		} finally {
			// Stops the server even when an assertion fails, freeing the port.
			server.stop(0);
		}
	}
}
