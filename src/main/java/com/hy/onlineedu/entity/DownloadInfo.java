/*
 * Value object for one resumable-download row in the info table. Every field is set only in the
 * constructor and has no setter. DownloadTask reads getDownloadLength from an instance returned by
 * DownloadDao.query to pick its resume offset.
 */
package com.hy.onlineedu.entity;

/**
 * 一条断点下载记录（info 表的一行）。
 */
public final class DownloadInfo {
	private int threadId;
	private int downloadLength;
	private String videoType;
	private int videoId;
	private int totalLength;

	public DownloadInfo(int threadId, int downloadLength, String videoType, int videoId, int totalLength) {
		this.threadId = threadId;
		this.downloadLength = downloadLength;
		this.videoType = videoType;
		this.videoId = videoId;
		this.totalLength = totalLength;
	}

	public final int getThreadId() {
		return threadId;
	}

	public final int getDownloadLength() {
		return downloadLength;
	}

	public final String getVideoType() {
		return videoType;
	}

	public final int getVideoId() {
		return videoId;
	}

	public final int getTotalLength() {
		return totalLength;
	}
}
