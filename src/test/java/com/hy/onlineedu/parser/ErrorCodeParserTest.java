package com.hy.onlineedu.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class ErrorCodeParserTest {

	@Test
	public void readsTheServersErrorCodeAndGivesMinusOneWithoutOne() {
		assertEquals(65534, ErrorCodeParser.parseErrorCode("<RESULT><ERRORCODE>65534</ERRORCODE></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode("<RESULT><ID>3</ID></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode(null));
	}
}
