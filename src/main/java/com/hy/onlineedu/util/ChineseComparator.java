/*
 * Orders TrimmedTripleRecord items by their second field using the given Collator, so the order
 * follows the collator's locale rules rather than raw char codes.
 */
package com.hy.onlineedu.util;

import com.hy.onlineedu.entity.TrimmedTripleRecord;

import java.text.Collator;
import java.util.Comparator;

final class ChineseComparator implements Comparator {

	private final Collator collator;

	ChineseComparator(Collator collator) {
		this.collator = collator;
	}

	@Override
	public final int compare(Object left, Object right) {

		// These casts throw ClassCastException if the list holds any other type.
		TrimmedTripleRecord record1 = (TrimmedTripleRecord) left;
		TrimmedTripleRecord record2 = (TrimmedTripleRecord) right;

		String name1 = record1.getSecond();
		String name2 = record2.getSecond();

		return this.collator.compare(name1, name2);
	}
}
