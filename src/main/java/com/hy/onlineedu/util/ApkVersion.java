/*
 * Wraps the server's StringTriple of version, description and package number. newer builds one
 * only when AppVersionUtils.isNewVersion accepts the first element.
 */
package com.hy.onlineedu.util;

import android.content.Context;

import com.hy.onlineedu.entity.StringTriple;

/**
 * 服务器上的最新版本信息 (DataSync.fetchApkVersionInfo 的结果: 版本号, 说明, 安装包资源号).
 */
public final class ApkVersion {

	private final StringTriple info;

	public ApkVersion(StringTriple info) {
		this.info = info;
	}

	/** 服务器上的版本与本机不同时返回它, 否则 (或没有取到版本信息) 返回 null. */
	public static ApkVersion newer(Context context, Object info) {
		// A non-null info must be a StringTriple; null means nothing was fetched.
		if (info == null || !AppVersionUtils.isNewVersion(context, ((StringTriple) info).getFirst())) {
			return null;
		}
		return new ApkVersion((StringTriple) info);
	}

	public final String getVersion() {
		return info.getFirst();
	}

	public final String getDescription() {
		return info.getSecond();
	}

	/** 安装包的下载地址. */
	public final String getApkUrl() {
		// The third element is appended as the value of the no query parameter.
		return "http://www.course-server.example/Online-Edu/download.do?no=" + info.getThird();
	}

	public final String getDownloadUrl() {
		return getApkUrl();
	}
}
