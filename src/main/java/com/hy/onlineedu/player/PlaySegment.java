/*
 * Holds one span of playback time, with a label and a played-time counter.
 */
package com.hy.onlineedu.player;

final class PlaySegment {

	// time range
	long startTime;
	long endTime;

	String label;

	long playedTime;

	PlaySegment(long startTime, long endTime, String label) {
		this.setTimes(startTime, endTime);
		this.label = label;
		this.playedTime = 0;
	}

	/**
	 * Seek form: a zero-length segment where start and end both equal seekTime; playedTime keeps
	 * its default of 0.
	 */
	PlaySegment(long seekTime, String label) {
		this.setTimes(seekTime, seekTime);
		this.label = label;
	}

	private void setTimes(long startTime, long endTime) {

		this.startTime = startTime;
		this.endTime = endTime;
	}
}
