/*
 * Starts HyFPlayer with a file path that does not exist and checks that an alert tells the user,
 * naming the file by its display name rather than its path.
 */
package com.hy.onlineedu.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public final class HyFPlayerTest {

	@Test
	public void aMissingFileIsTold() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyFPlayer.class);
		intent.putExtra("filepath", "/nowhere/SUB1CHA1SEC1.hyv");
		intent.putExtra("filename", "第一节");
		// setup runs the activity through create, start and resume, so the dialog is already shown
		// when it returns.
		Robolectric.buildActivity(HyFPlayer.class, intent).setup();
		assertEquals("找不到文件《第一节》", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
