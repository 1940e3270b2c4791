package com.example.PuTongHuaKaoShiShiTi362;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens MainActivity as the launcher does and prints what its main screen shows.
 * -DUpdateServer=http://localhost:PORT/ points the version update at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Set before MainActivity starts, because its version check reads UpdateServer.
		if (System.getProperty("UpdateServer") != null) {
			UpdateManager.UpdateServer = System.getProperty("UpdateServer");
		}
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs create, start and resume, as a launch from the launcher would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		System.out.println(main.getString(R.string.app_name));
		// Prints the labels of the four main buttons.
		for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
			System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
		}
	}
}
