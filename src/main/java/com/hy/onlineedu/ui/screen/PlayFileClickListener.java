/*
 * Dialog button handler that closes the FileFragment's dialog and opens the file in the HyFPlayer
 * activity, passing its path and name as extras.
 */
package com.hy.onlineedu.ui.screen;

import android.content.DialogInterface;
import android.content.Intent;

import com.hy.onlineedu.player.HyFPlayer;

final class PlayFileClickListener implements DialogInterface.OnClickListener {
	final FileFragment host;
	private final String filePath;
	private final String fileName;
	
	PlayFileClickListener(FileFragment fileFragment, String filePath, String fileName) {
		super();
		this.host = fileFragment;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.dismissDialog();
		Intent intent = new Intent(host.getActivity(), HyFPlayer.class);
		// SINGLE_TOP reuses a player already on top of the stack instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("filepath", filePath);
		intent.putExtra("filename", fileName);
		host.startActivity(intent);
	}
}
