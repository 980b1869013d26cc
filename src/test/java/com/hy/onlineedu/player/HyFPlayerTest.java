package com.hy.onlineedu.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public final class HyFPlayerTest {

	@Test
	public void aDownloadedFilePlaysThroughTheDecoder() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "eduapp/download/course/SUB101CHA1001SEC10011.hyv");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[600000]);
		}
		AtomicInteger played = new AtomicInteger();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyFPlayer.class);
		intent.putExtra("filepath", file.getAbsolutePath());
		intent.putExtra("filename", "第一节");
		Robolectric.buildActivity(HyFPlayer.class, intent).setup();
		long end = System.currentTimeMillis() + 10000;
		while (played.get() < 600000) {
			if (System.currentTimeMillis() > end) {
				fail("played " + played.get());
			}
			Thread.sleep(20);
		}
		assertEquals(600000, played.get());
	}

	@Test
	public void aMissingFileIsTold() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyFPlayer.class);
		intent.putExtra("filepath", "/nowhere/SUB1CHA1SEC1.hyv");
		intent.putExtra("filename", "第一节");
		Robolectric.buildActivity(HyFPlayer.class, intent).setup();
		assertEquals("找不到文件《第一节》", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
