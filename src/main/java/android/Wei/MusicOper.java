/*
 * Plays a raw audio resource by first copying it into the external "db" folder with
 * FileOper.MemoryFileToSD, then giving the player that file path, preparing it synchronously and
 * starting it. When playback completes, the listener deletes the copied file and releases the
 * player, so each player lasts until its track ends. playMusic2 differs only in first switching
 * the audio system to communication mode with the speakerphone on.
 */
package android.Wei;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;

public class MusicOper {

	/**
	 * 播放音乐，播放完后删除拷贝到SD上的文件
	 * 
	 * @param context
	 * @param FileName
	 *            文件名如 "music.mp3"
	 * @param rawIDXC
	 *            raw下对应的int值 如: R.raw.music
	 */
	public static void playMusic(final Context context, final String FileName,
			int rawIDXC) {
		try {
			FileOper.MemoryFileToSD(context, "db", FileName, rawIDXC);
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/db/" + FileName;
			final MediaPlayer myMediaPlayer = new MediaPlayer();
			try {
				myMediaPlayer.reset();
				myMediaPlayer.setDataSource(path);
				myMediaPlayer.prepare();
			} catch (Exception e) {
				// If the copy is missing or cannot be prepared, the player is released and the
				// exception is rethrown to the outer catch, which only prints it, so nothing
				// plays.
				myMediaPlayer.release();// 打不开时放掉播放器
				throw e;
			}
			myMediaPlayer.start();
			myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					File file = new File(path);
					FileOper fo = new FileOper();
					fo.deleteFile(file);
					myMediaPlayer.release();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放方式2，打开扬声器并切换到通讯模式播放
	 * 
	 * @param context
	 * @param FileName
	 *            文件名如 "music.mp3"
	 * @param rawIDXC
	 *            raw下对应的int值 如: R.raw.music
	 */
	public static void playMusic2(Context context, final String FileName, int rawIDXC) {
		try {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setMicrophoneMute(false);
			audioManager.setSpeakerphoneOn(true);

			// Speakerphone and mode are set before the copy and playback, so they take effect even
			// if the file later fails to open.
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			FileOper.MemoryFileToSD(context, "db", FileName, rawIDXC);

			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/db/" + FileName;
			final MediaPlayer myMediaPlayer = new MediaPlayer();
			try {
				myMediaPlayer.reset();
				myMediaPlayer.setDataSource(path);
				myMediaPlayer.prepare();
			} catch (Exception e) {
				myMediaPlayer.release();// 打不开时放掉播放器
				throw e;
			}
			myMediaPlayer.start();
			myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					File file = new File(path);
					FileOper fo = new FileOper();
					fo.deleteFile(file);
					myMediaPlayer.release();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
