/*
 * Sorts a list of TrimmedTripleRecord in place by their second field in Chinese collation order; a
 * null list is left unchanged.
 */
package com.hy.onlineedu.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class ListSorter {

	public static void sortChinese(ArrayList list) {
		if (list == null) {
			return;
		}

		Collator collator = Collator.getInstance(Locale.CHINESE);
		Collections.sort(list, new ChineseComparator(collator));
	}
}
