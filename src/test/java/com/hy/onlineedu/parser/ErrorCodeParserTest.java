/*
 * Pins how the error-code parsers turn an XML answer into a number, with -1 meaning no usable
 * answer.
 */
package com.hy.onlineedu.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class ErrorCodeParserTest {

	@Test
	public void readsTheServersErrorCodeAndGivesMinusOneWithoutOne() {
		// A code is read as it stands, here 65534. An answer without ERRORCODE, or null, gives -1.
		assertEquals(65534, ErrorCodeParser.parseErrorCode("<RESULT><ERRORCODE>65534</ERRORCODE></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode("<RESULT><ID>3</ID></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode(null));
	}

	/** A padded code is read; an empty or wordy one, or an answer without one, is no answer (no login). */
	@Test
	public void aCodeThatIsNoNumberIsNoAnswer() {
		// Whitespace around the digits is dropped, so the padded code reads as 0.
		assertEquals(0, ErrorCodeParser.parseErrorCode("<RESULT><ERRORCODE>\n 0\n</ERRORCODE></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode("<RESULT><ERRORCODE></ERRORCODE></RESULT>"));
		assertEquals(-1, ErrorCodeParser.parseErrorCode("<RESULT><ERRORCODE>busy</ERRORCODE></RESULT>"));
		// An HTML error page carries no code, so both login parsers give -1 as well.
		assertEquals(-1, LoginParser.parseUserInfo("<html><body>Service Unavailable</body></html>").getResultCode());
		assertEquals(-1, LoginErrorCodeParser.parseLoginErrorCode("<html><body>Service Unavailable</body></html>"));
	}
}
