/*
 * JUnit checks on a card-game assignment: the first four tests inspect the shape of the contract
 * and model types by reflection, and the rest exercise BlackJackPlayingCard and Utils directly.
 * The reflective tests look up types by fully qualified name, so moving or renaming a type or
 * member turns into an assertion failure instead of a compile error. Each reflective exception is
 * caught and passed to fail, so a missing member reports a readable failure rather than an error.
 * Test08 depends on state that drawCard leaves behind at class level, because getStatus is read
 * with no argument.
 */
package ro.dalmeren.acs.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import ro.dalmeren.acs.classes.Utils;
import ro.dalmeren.acs.models.BlackJackPlayingCard;

public class Tests {
	
	@Test
	public void Test01() {
		// Playable must exist in the contracts package and be an interface, not a class.
		try {
			Class<?> type = Class.forName("ro.dalmeren.acs.contracts.Playable");
			assertTrue("The entity Playable is not an interface",type.isInterface());
		} catch (ClassNotFoundException ex) {
			fail("Couldn't find interface Playable in the requested package");
		}

		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.contracts.Playable");
			// getDeclaredMethod with no parameter types matches only a zero-argument getPoints
			// declared on Playable itself, not an inherited one.
			Method method = cls.getDeclaredMethod("getPoints");

			boolean result = Modifier.isAbstract(method.getModifiers());
			assertTrue("The method is not abstract", result);
			result = Modifier.isPublic(method.getModifiers());
			assertTrue("The method is not public", result);
		} catch (ClassNotFoundException ex) {
			fail("Couldn't find interface Playable in the requested package");
		} catch (SecurityException ex) {
			fail(ex.getMessage());
		} catch (NoSuchMethodException ex) {
			fail(ex.getMessage());
		}
	}
	
	@Test
	public void Test02() {
		try {
			// PlayingCard must be abstract, so the later tests build only BlackJackPlayingCard
			// instances.
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.PlayingCard");
			boolean returnObject = Modifier.isAbstract(cls.getModifiers());
			assertTrue("The class PlayingCard is not abstract",returnObject);

			// Each field is checked for protected access and an exact type; getDeclaredField
			// ignores inherited fields, so they must be declared on PlayingCard.
			Field field = cls.getDeclaredField("rank");
			returnObject = Modifier.isProtected(field.getModifiers());
			assertTrue("The field name is not protected",returnObject);

			returnObject = field.getType().equals(String.class);
			assertTrue("The field name is not of type string",returnObject);

			field = cls.getDeclaredField("suit");
			returnObject = Modifier.isProtected(field.getModifiers());
			assertTrue("The field price is not protected",returnObject);

			returnObject = field.getType().equals(String.class);
			assertTrue("The field price is not of type float",returnObject);
			
			field = cls.getDeclaredField("quantity");
			returnObject = Modifier.isProtected(field.getModifiers());
			assertTrue("The quantity price is not protected",returnObject);

			returnObject = field.getType().equals(int.class);
			assertTrue("The quantity price is not of type int",returnObject);
						
			// The three-argument constructor order (String, String, int) matches rank, suit and
			// quantity as passed in the other tests.
			Constructor<?> method = cls.getDeclaredConstructor(String.class,String.class,int.class);
			returnObject = Modifier.isPublic(method.getModifiers());
			assertTrue("The constructor is not public",returnObject);

		} catch (ClassNotFoundException ex) {
			fail("Couldn't find interface Playable in the requested package");
		} catch (SecurityException ex) {
			fail(ex.getMessage());
		} catch (NoSuchFieldException ex) {
			fail(ex.getMessage());
		} catch (NoSuchMethodException ex) {
			fail(ex.getMessage());
		}
	}
	
	@Test
	public void Test03() {
		try
		{
			Class<?> type = Class.forName("ro.dalmeren.acs.contracts.Playable");
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.PlayingCard");
			// isAssignableFrom is true when PlayingCard implements Playable directly or through a
			// supertype.
			boolean result = type.isAssignableFrom(cls);
			assertTrue("The class PlayingCard doesn't inherit Playable",result);
			
			// getPoints must be redeclared on PlayingCard with a body, since an inherited
			// interface method would not be found by getDeclaredMethod.
			Method method = cls.getDeclaredMethod("getPoints");
			result = Modifier.isAbstract(method.getModifiers());
			assertFalse("The method getPoints is abstract", result);
		}
		catch(ClassNotFoundException e)
		{
			fail(e.getMessage());
		}
		catch(NoSuchMethodException e)
		{
			fail(e.getMessage());
		} catch (SecurityException e) {
			fail(e.getMessage());
		}
		
		try {
			
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.PlayingCard");
			// isGameOver takes a PlayingCard as its only parameter and must stay abstract on
			// PlayingCard, leaving the rule to subclasses.
			Method method = cls.getDeclaredMethod("isGameOver", cls);

			boolean result = Modifier.isAbstract(method.getModifiers());
			assertTrue("The isGameOver method is not abstract", result);
			result = Modifier.isPublic(method.getModifiers());
			assertTrue("The isGameOver method is not public", result);
			assertEquals("The isGameOver does not return a boolean",method.getReturnType(),boolean.class);
		} catch (ClassNotFoundException ex) {
			fail("Couldn't find interface Playable in the requested package");
		} catch (SecurityException ex) {
			fail(ex.getMessage());
		} catch (NoSuchMethodException ex) {
			fail(ex.getMessage());
		}
	}

	@Test
	public void Test04() {	
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.BlackJackPlayingCard");

			Field field = cls.getDeclaredField("score");
			// setAccessible lets getInt read the private score below; without it, reflective reads
			// of a private field throw IllegalAccessException.
			field.setAccessible(true);
			boolean result = Modifier.isPrivate(field.getModifiers());
			assertTrue("The field score is not private", result);
			
			result = field.getType().equals(int.class);
			assertTrue("The field score is not of type float", result);
			
			Constructor<?> method = cls.getDeclaredConstructor(String.class,String.class,int.class);
			result = Modifier.isPublic(method.getModifiers());
			assertTrue("The constructor is not public",result);
			
			Object obj;
			int score;
			// A numeric rank is expected to give its face value as the score, so "5" gives 5.
			obj = method.newInstance("5","C",2);
			score = field.getInt(obj);
			assertEquals("The score field isn't instantiated correclty",score,5);

			// An ace rank "A" is expected to score 11.
			obj = method.newInstance("A","S",4);
			score = field.getInt(obj);
			assertEquals("The score field isn't instantiated correclty",score,11);

			// A queen rank "Q" is expected to score 13, regardless of the quantity of 1.
			obj = method.newInstance("Q","D",1);
			score = field.getInt(obj);
			assertEquals("The score field isn't instantiated correclty",score,13);
		} catch (ClassNotFoundException ex) {
			fail("Couldn't find interface Saleable in the requested package");
		} catch (SecurityException ex) {
			fail(ex.getMessage());
		} catch (NoSuchFieldException ex) {
			fail(ex.getMessage());
		} catch (NoSuchMethodException ex) {
			fail(ex.getMessage());
		} catch (InstantiationException ex) {
			fail(ex.getMessage());
		} catch (IllegalAccessException ex) {
			fail(ex.getMessage());
		} catch (IllegalArgumentException ex) {
			fail(ex.getMessage());
		} catch (InvocationTargetException ex) {
			fail(ex.getMessage());
		}
	}
	

	@Test
	public void Test05() {	
		// The same ace card is compared against a 4 with quantity 2 and then quantity 3; only the
		// quantity changes between the two calls.
		BlackJackPlayingCard b  = new BlackJackPlayingCard("A","C", 1);
		BlackJackPlayingCard b2 = new BlackJackPlayingCard("4","D",2);

		
		boolean result = b.isGameOver(b2);
		assertFalse("The isGameOver method doesn't work correctly",result);
		
		// With quantity raised from 2 to 3, the expected outcome flips to true, so the result
		// depends on the quantity of the card passed in.
		b2 = new BlackJackPlayingCard("4","D",3);

		result = b.isGameOver(b2);
		assertTrue("The isGameOver method doesn't work correctly",result);
	}
	
	@Test
	public void Test06() {
		BlackJackPlayingCard b = new BlackJackPlayingCard("A","H",90);
		try {
			// clone is declared to throw CloneNotSupportedException, so the call must sit in a try
			// block, and the result needs a cast back from Object.
			BlackJackPlayingCard b2 = (BlackJackPlayingCard)b.clone();
			assertEquals("The clone method doesn't work properly",b.getRank(),b2.getRank());
			assertEquals("The clone method doesn't work properly",b.getSuit(),b2.getSuit());
			assertEquals("The clone method doesn't work properly",b.getQuantity(),b2.getQuantity());
			// getPoints is compared with a 0.01 tolerance, so it may return a floating value.
			assertEquals("The clone method doesn't work properly",b.getPoints(),b2.getPoints(),0.01);
		} catch (CloneNotSupportedException e) {
			fail(e.getMessage());
		}
	}

	@Test
	public void Test07() {
		BlackJackPlayingCard b = new BlackJackPlayingCard("A","H",90);
		String s = b.toString();
		
		assertTrue("The toString method doesn't work correctly",s.contains(">"));
		assertTrue("The toString method doesn't work correctly",s.contains("A"));
		assertTrue("The toString method doesn't work correctly",s.contains("H"));
		assertTrue("The toString method doesn't work correctly",s.contains("90"));
		// For an ace with quantity 90, the text must hold the rank, suit, quantity and the score
		// 11, plus a ">" separator.
		assertTrue("The toString method doesn't work correctly",s.contains("11"));
		
		
		b = new BlackJackPlayingCard("K","S", 1);
		s = b.toString();
		

		assertTrue("The toString method doesn't work correctly",s.contains(">"));
		assertTrue("The toString method doesn't work correctly",s.contains("K"));
		assertTrue("The toString method doesn't work correctly",s.contains("S"));
		assertTrue("The toString method doesn't work correctly",s.contains("1"));
		// A king is expected to show 14 as its score; the check for "1" alone would also pass on
		// the "14".
		assertTrue("The toString method doesn't work correctly",s.contains("14"));		
	}


	@Test
	public void Test08() {
		BlackJackPlayingCard b1 = new BlackJackPlayingCard("A","H",9);
		BlackJackPlayingCard b2 = new BlackJackPlayingCard("A","H",2);
		BlackJackPlayingCard b3 = new BlackJackPlayingCard("A","H",3);

		BlackJackPlayingCard b4 = new BlackJackPlayingCard("T","D",2);
		BlackJackPlayingCard b5 = new BlackJackPlayingCard("T","D",3);
		
		// Three ace-of-hearts draws with quantities 9, 2 and 3 are expected to merge into one
		// entry with total quantity 14.
		BlackJackPlayingCard.drawCard(b1);
		BlackJackPlayingCard.drawCard(b2);
		BlackJackPlayingCard.drawCard(b3);

		// Two "T" diamond draws with quantities 2 and 3 should sum to 5, with a score of 10.
		BlackJackPlayingCard.drawCard(b4);
		BlackJackPlayingCard.drawCard(b5);
		
		

		// getStatus is static, so its text reflects every drawCard call made earlier in the same
		// class loading.
		String s = BlackJackPlayingCard.getStatus();
		assertTrue("The getStatus method doesn't work correctly",s.contains("A H 14 11"));
		// Each entry is expected in the form rank, suit, total quantity, score, separated by
		// single spaces.
		assertTrue("The getStatus method doesn't work correctly",s.contains("T D 5 10"));
		// After these draws the status text must also report that the game is over.
		assertTrue("The getStatus method doesn't work correctly",s.contains("game over"));
	}

	@Test
	public void Test09() {
		Integer[] numbers1 = new Integer[] {1,3,6,99};
		Integer[] numbers2 = new Integer[] {-1,-9,7};
		
		try {
			// doOperation is expected to return the arithmetic mean as a Double; the broad catch
			// turns any exception it throws into a failure.
			Double res = Utils.lambdaOperation.doOperation(numbers1);
			Double res2 = Utils.lambdaOperation.doOperation(numbers2);

			// 1 + 3 + 6 + 99 = 109, and 109 / 4 = 27.25.
			assertEquals("The result is not correct",27.25,res,0.01);
			// -1 - 9 + 7 = -3, and -3 / 3 = -1, so negative input must be averaged the same way.
			assertEquals("The result is not correct",-1,res2,0.01);
		} catch (Exception e) {
			fail(e.getMessage());
		}
			
	}
	
	@Test
	public void Test10() {
		// "3S" appears twice and "7S" has another rank, so the input holds duplicates and
		// non-matching cards.
		List<String> deck = Arrays.asList(new String[] {"3S","3H","3C","7S","3S"});
		List<String> res = Utils.getCardsByRank(deck,'3').collect(Collectors.toList());
		
		// Three results from five inputs means getCardsByRank must drop both the other rank and
		// the duplicate "3S".
		assertEquals("The result is not correct",3,res.size());
		// The expected order 3C, 3H, 3S is alphabetical, not the input order 3S, 3H, 3C, so the
		// stream must also be sorted.
		assertTrue("The result is not correct",res.get(0).equals("3C"));
		assertTrue("The result is not correct",res.get(1).equals("3H"));
		assertTrue("The result is not correct",res.get(2).equals("3S"));
	}
}
