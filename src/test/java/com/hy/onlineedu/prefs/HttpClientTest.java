package com.hy.onlineedu.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hy.onlineedu.net.HttpHelper;
import com.hy.onlineedu.parser.ErrorCodeParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public final class HttpClientTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Test
	public void theLoginSessionReachesTheOtherServerNames() {
		RequestParams p = new RequestParams();
		p.addParam("UserName", "student");
		p.addParam("Password", "123456");
		assertEquals(0, ErrorCodeParser.parseErrorCode(
				HttpClient.post("http://www.onlineedu.example/Online-Edu/mobile/user.do?method=login", p)));
		assertEquals(0, ErrorCodeParser.parseErrorCode(
				HttpHelper.post("http://www.edu-server.example/Online-Edu/mobile/message.do?method=MessageList", null)));
	}

	@Test
	public void noAnswerGivesNull() {
		assertNull(HttpClient.post("http://www.course-server.example:81/Online-Edu/mobile/course.do?method=CategoryList", null));
		assertNull(HttpClient.post("http://www.course-server.example/Online-Edu/mobile/course.do?method=NoSuchMethod", null));
	}
}
