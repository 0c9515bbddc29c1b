/*
 * Checks ArrayUtil's main output and that copyValues refuses arrays whose shapes differ.
 */
package fenbedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import testsupport.Console;

public class ArrayUtilTest {
	@Test
	public void mainFillsAndCopiesTheArray() {
		assertEquals("[0.2, 0.2]\n", Console.capture(() -> ArrayUtil.main(new String[0])));
	}

	@Test
	public void copyingArraysOfOtherSizesThrows() {
		// The shapes differ in the inner length, then the outer length, then as flat arrays; each
		// must throw.
		assertThrows(Exception.class, () -> ArrayUtil.copyValues(new double[2][3], new double[2][2]));
		assertThrows(Exception.class, () -> ArrayUtil.copyValues(new double[2][3], new double[3][3]));
		assertThrows(Exception.class, () -> ArrayUtil.copyValues(new double[2], new double[3]));
	}
}
