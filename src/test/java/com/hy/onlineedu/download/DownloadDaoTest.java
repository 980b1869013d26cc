/*
 * Walks one DownloadDao resume row through its life on the Robolectric application: first absent,
 * then inserted, its length updated, read back field by field, and finally deleted.
 */
package com.hy.onlineedu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hy.onlineedu.entity.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class DownloadDaoTest {

	@Test
	public void resumeRowIsSavedQueriedUpdatedAndDeleted() {
		DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
		assertNull(dao.query(0, "video", 311));
		dao.insertInfo(0, 0, "video", 311, 5000);
		// Only the downloaded length changes here. The total of 5000 given at insert must survive
		// the update.
		dao.updateLength(0, 1200, "video", 311);
		DownloadInfo info = dao.query(0, "video", 311);
		assertEquals(0, info.getThreadId());
		assertEquals(1200, info.getDownloadLength());
		assertEquals("video", info.getVideoType());
		assertEquals(311, info.getVideoId());
		assertEquals(5000, info.getTotalLength());
		// The same thread and video id under another type finds nothing, so the type is part of
		// the lookup.
		assertNull(dao.query(0, "book", 311));
		dao.deleteInfo("video", 311);
		assertNull(dao.query(0, "video", 311));
	}
}
