/*
 * Exercises the statically imported Utils members with JUnit 4 assertions. Two DataSeriesOperation
 * instances are checked against fixed integer arrays. Card-string stream helpers are checked for
 * filtering, de-duplication and ordering; each card is a rank character followed by a suit
 * character. A Runnable and a Callable are fed through the shared static input field. Test09 and
 * Test10 share input, so each sets it immediately before starting its task.
 */
package ro.dalmeren.acs.tests;

import static org.junit.Assert.*;
import static ro.dalmeren.acs.classes.Utils.*;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.Test;

import ro.dalmeren.acs.classes.DataSeriesOperation;

public class Tests {

	@Test
	public void Test01() {

		Integer[] array1 = { 1, 3, 6, 99 };
		Integer[] array2 = { -1, -9, 7 };

		try {
			Double result1 = anonymousOperation.doOperation(array1);
			Double result2 = anonymousOperation.doOperation(array2);

			// check if it's an inner class
			assertTrue(anonymousOperation.getClass().isAnonymousClass());

			// Expected values are products: 1*3*6*99 = 1782 and -1*-9*7 = 63.
			assertEquals("The result is not correct", 1782, result1, 0.01);
			assertEquals("The result is not correct", 63, result2, 0.01);
		} catch (Exception error) {
			// Any exception, including one from doOperation, becomes a test failure carrying its
			// message.
			fail(error.getMessage());
		}
	}

	@Test
	public void Test02() {

		Integer[] array1 = { 1, 3, 6, 99 };
		Integer[] array2 = { -1, -9, 7 };

		try {
			Double result1 = lambdaOperation.doOperation(array1);
			Double result2 = lambdaOperation.doOperation(array2);

			// check if it's an inner class
			assertTrue(anonymousOperation.getClass().isAnonymousClass());
			// Expected values are means: 109/4 = 27.25 and (-1-9+7)/3 = -1.0.
			assertEquals("The result is not correct", 27.25, result1, 0.01);
			assertEquals("The result is not correct", -1.0, result2, 0.01);
		} catch (Exception error) {
			fail(error.getMessage());
		}
	}

	@Test
	public void Test03() {
		List<String> list = Arrays.asList(new String[] { "5S", "3H", "JC", "7S", "TH", "KS" });

		List<String> result1 = getCardsBySuit(list, 'H').collect(Collectors.toList());
		List<String> result2 = getCardsBySuit(list, 'S').collect(Collectors.toList());

		assertEquals("The result is not correct", 2, result1.size());
		assertTrue("The result is not correct", result1.contains("3H"));
		assertTrue("The result is not correct", result1.contains("TH"));

		assertEquals("The result is not correct", 3, result2.size());
		assertTrue("The result is not correct", result2.contains("5S"));
		assertTrue("The result is not correct", result2.contains("7S"));
		assertTrue("The result is not correct", result2.contains("KS"));
	}

	@Test
	public void Test04() {
		List<String> list = Arrays.asList(new String[] { "3S", "3H", "3C", "7S", "3S" });

		// The input holds 3S twice but three results are expected, so duplicates must be dropped
		// and the rest returned in string order.
		List<String> result1 = getCardsByRank(list, '3').collect(Collectors.toList());

		assertEquals("The result is not correct", 3, result1.size());
		assertTrue("The result is not correct", result1.get(0).equals("3C"));
		assertTrue("The result is not correct", result1.get(1).equals("3H"));
		assertTrue("The result is not correct", result1.get(2).equals("3S"));
	}

	@Test
	public void Test05() {
		List<String> list = Arrays.asList(new String[] { "3S", "4H", "AC", "KS", "JS", "QD" });

		// A, K and Q are expected to fail the strict comparison with Q, leaving only 3, 4 and J.
		List<String> result1 = getCardsLowerThan(list, 'Q').collect(Collectors.toList());

		assertEquals("The result is not correct", 3, result1.size());
		assertTrue("The result is not correct", result1.contains("3S"));
		assertTrue("The result is not correct", result1.contains("4H"));
		assertTrue("The result is not correct", result1.contains("JS"));
	}

	@Test
	public void Test06() {
		List<String> list = Arrays.asList(new String[] { "3S", "4H", "AC", "KS", "JS", "QD" });

		// The expected order puts spades first with 3 before J, then hearts.
		List<String> result1 = getCardsLowerThanSorted(list, 'Q').collect(Collectors.toList());

		assertEquals("The result is not correct", 3, result1.size());
		assertTrue("The result is not correct", result1.get(0).equals("3S"));
		assertTrue("The result is not correct", result1.get(1).equals("JS"));
		assertTrue("The result is not correct", result1.get(2).equals("4H"));
	}

	@Test
	public void Test07() {
		// doOperation returns null because this test only needs an instance on which to call
		// transformArray.
		DataSeriesOperation op = new DataSeriesOperation() {

			@Override
			public Double doOperation(Integer[] values) {
				return null;
			}
		};

		Integer[] array = { 4, 1, 88, 77, 1 };
		String result = op.transformArray(array);
		assertEquals("The result is not correct", "4, 1, 88, 77, 1", result);

		Integer[] array2 = { 88 };
		// A single element is expected to produce no separator.
		String result2 = op.transformArray(array2);
		assertEquals("The result is not correct", "88", result2);
	}

	@Test
	public void Test08() {
		List<String> list = Arrays.asList(new String[] { "3S", "4H", "AC", "KS", "JS", "QD" });
		String result = printDeckRanks(list.stream());
		// The expected mapping is 3→2, 4→3, J→10, Q→11, K→12 and A→13, in ascending order and
		// joined by a comma and a space.
		assertEquals("The result is not correct", "2, 3, 10, 11, 12, 13", result);
	}

	@Test
	public void Test09() {
		try {
			input = new Integer[] { 2, 5, 7 };
			Thread t = new Thread(runnable);
			t.start();
			// join waits for the runnable to finish, so its write to the shared result is complete
			// and visible before the assertion.
			t.join();
			// 2 * 5 * 7 = 70, whatever order the tests run in.
			assertEquals("The thread doesn't save the right result", 70, result, 0.01);

			// Reusing the runnable with new input checks that result is overwritten: 3*4*5 = 60.
			input = new Integer[] { 3, 4, 5 };
			t = new Thread(runnable);
			t.start();
			t.join();
			assertEquals("The thread doesn't save the right result", 60, result, 0.01);
		} catch (Exception error) {
			fail(error.getMessage());
		}
	}

	@Test
	public void Test10() {
		try {
			input = new Integer[] { 3, 4, 5 };
			ExecutorService threadPool = Executors.newFixedThreadPool(1);
			Future<Double> future = threadPool.submit(callable);
			// shutdown blocks new submissions but still lets the already-submitted callable run.
			threadPool.shutdown();
			Double result = future.get(); // blocking call
			// This local result shadows the static one; the callable is expected to return the
			// mean 12/3 = 4.
			assertEquals("The thread doesn't save the right result", 4, result, 0.01);
		} catch (Exception error) {
			fail(error.getMessage());
		}
	}
}
