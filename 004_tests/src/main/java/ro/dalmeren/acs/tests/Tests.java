/*
 * Checks, through JUnit 4 and reflection, that the Meeting class and the Priority enum have the
 * expected shape and behaviour. The checks cover private fields of set types, constructor
 * defaults, accessors that copy arrays, cloning, participant lookup and merging two meetings. Most
 * tests load Meeting by name with Class.forName and turn a ClassNotFoundException into a readable
 * failure message. They then read private fields with setAccessible(true) to check state directly.
 * Each test builds its own Meeting objects, so the tests share no state and can run in any order.
 */
package ro.dalmeren.acs.tests;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Assert;
import org.junit.Test;

import ro.dalmeren.acs.models.Meeting;
import ro.dalmeren.acs.models.Priority;

public class Tests {

	@Test
	public void Test01() {
		// Only checks that Meeting can be loaded from the models package.
		try {
			Class.forName("ro.dalmeren.acs.models.Meeting");
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
	}
	
	@Test
	public void Test02() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			// getDeclaredField also finds private fields, unlike getField; a missing field throws
			// NoSuchFieldException, whose message is reported below.
			Field field = cls.getDeclaredField("name");
			
			// The modifiers are a bit mask, and Modifier.isPrivate tests only the private bit.
			Integer modifiers = field.getModifiers();
			Assert.assertTrue("The name field is not private", Modifier.isPrivate(modifiers));
			
			Class<?> type = field.getType();			
			Assert.assertEquals("The name field is not of type String", String.class, type);
			
			field = cls.getDeclaredField("startTime");
			
			modifiers = field.getModifiers();
			Assert.assertTrue("The startTime field is not private", Modifier.isPrivate(modifiers));
			
			type = field.getType();
			// int.class is the primitive type, so a field declared as Integer would fail this
			// check.
			Assert.assertEquals("The startTime field is not of type int", int.class, type);
			
			field = cls.getDeclaredField("endTime");
			
			modifiers = field.getModifiers();
			Assert.assertTrue("The endTime field is not private", Modifier.isPrivate(modifiers));
			
			type = field.getType();
			Assert.assertEquals("The endTime field is not of type int", int.class, type);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		} 
		catch (NoSuchFieldException e) {
			Assert.fail(e.getMessage());
		} 
		catch (SecurityException e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test03() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			// Passing null as the parameter-type array selects the no-argument constructor.
			Constructor<?> ctor = cls.getDeclaredConstructor(null);
			Meeting m = (Meeting)ctor.newInstance(null);
			Field field = cls.getDeclaredField("name");
			// The fields are private, so without setAccessible(true) the field.get call would
			// throw IllegalAccessException.
			field.setAccessible(true);
			String name = (String) field.get(m);
			Assert.assertEquals("The value of name is not empty String", "", name);
			
			field = cls.getDeclaredField("startTime");
			field.setAccessible(true);
			// field.get returns the int boxed as an Integer, and the cast unboxes it.
			int startTime = (int) field.get(m);
			Assert.assertEquals("The value of startTime is not 0", 0, startTime);
			
			field = cls.getDeclaredField("endTime");
			field.setAccessible(true);
			int endTime = (int) field.get(m);
			Assert.assertEquals("The value of endTime is not 0", 0, endTime);
			
			
			ctor = cls.getDeclaredConstructor(String.class, int.class, int.class);
			m = (Meeting)ctor.newInstance("Secret meeting", 3, 7);
			field = cls.getDeclaredField("name");
			field.setAccessible(true);
			name = (String) field.get(m);
			Assert.assertEquals("The value of name is not correct", "Secret meeting", name);
						
			field = cls.getDeclaredField("startTime");
			field.setAccessible(true);
			startTime = (int) field.get(m);
			Assert.assertEquals("The value of startTime is not correct", 3, startTime);
			
			field = cls.getDeclaredField("endTime");
			field.setAccessible(true);
			endTime = (int) field.get(m);
			// The third constructor argument acts as a duration, not an end time: start 3 plus 7
			// gives the expected endTime of 10.
			Assert.assertEquals("The value of endTime is not correct", 10, endTime);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		} 
	}
	
	@Test
	public void Test04() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			Method getter = cls.getDeclaredMethod("getName", null);
			
			Meeting m = new Meeting("ABCD", 2, 1);
			String name = (String) getter.invoke(m, null);
			Assert.assertEquals("The getter doesn't work properly", "ABCD", name);
			
			Method setter = cls.getDeclaredMethod("setName", String.class);
			// This is a round trip: the value is written through the setter and then read back
			// through the getter.
			setter.invoke(m, "XYZ");
			name = (String) getter.invoke(m, null);
			Assert.assertEquals("The setter doesn't work properly", "XYZ", name);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test05() {
		try {
			Class<?> enm = Class.forName("ro.dalmeren.acs.models.Priority");
			Object[] values = enm.getEnumConstants();
						
			// The enum must declare exactly three constants.
			Assert.assertEquals("The enum doesn't have 3 possible values", 3, values.length);
			
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			Field field = cls.getDeclaredField("priority");
			
			Integer modifiers = field.getModifiers();
			Assert.assertTrue("The priority field is not private", Modifier.isPrivate(modifiers));
			
			Class<?> type = field.getType();			
			// The field is compared with the Class loaded for Priority, so it must have that enum
			// type itself, not a supertype.
			Assert.assertEquals("The priority field is not of type Priority", enm, type);
			
			Meeting m = new Meeting();
			field.setAccessible(true);
			Priority p = (Priority) field.get(m);
			
			// The no-argument constructor must set the priority to low.
			Assert.assertEquals("The priority is not set to low", Priority.low, p);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test06() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			Field field = cls.getDeclaredField("participants");
			
			Integer modifiers = field.getModifiers();
			Assert.assertTrue("The participants field is not private", Modifier.isPrivate(modifiers));
			
			Class<?> type = field.getType();			
			Assert.assertEquals("The participants field is not of type string array", String[].class, type);
			
			Meeting m = new Meeting();
			field.setAccessible(true);
			String[] array = (String[]) field.get(m);
			
			// The no-argument constructor must leave participants null, not an empty array.
			Assert.assertNull("The array is not instantiated with null", array);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test07() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			Method setter = cls.getDeclaredMethod("setParticipants", String[].class);
			
			Meeting m = new Meeting("ABCD", 2, 1);
			String[] array = new String[] { "Ionel", "Gigel"};
			// The cast to Object passes the array as one argument. Without it, invoke would spread
			// the two strings as two separate arguments, and the call would fail with an
			// argument-count error.
			setter.invoke(m, (Object)array);
			
			Field field = cls.getDeclaredField("participants");
			field.setAccessible(true);
			String[] participants = (String[]) field.get(m);
						
			// assertNotEquals on arrays uses Object.equals, which compares identity. This passes
			// only if the setter stored a copy, and the following lines check that the copy has
			// the same contents.
			Assert.assertNotEquals("The setter doesn't work properly", array, participants);
			Assert.assertEquals("The setter doesn't work properly", array[0], participants[0]);
			Assert.assertEquals("The setter doesn't work properly", array[1], participants[1]);
			Assert.assertEquals("The setter doesn't work properly", array.length, participants.length);
			
			Method getter = cls.getDeclaredMethod("getParticipants", null);
			String[] p = (String[]) getter.invoke(m, null);
			
			// The getter must also return a fresh copy, not the stored array itself.
			Assert.assertNotEquals("The getter doesn't work properly", participants, p);
			Assert.assertEquals("The getter doesn't work properly", array[0], p[0]);
			Assert.assertEquals("The getter doesn't work properly", array[1], p[1]);
			Assert.assertEquals("The getter doesn't work properly", array.length, p.length);
		}
		catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find class Meeting in the requested package");
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test08() {
		try {
			Meeting m1 = new Meeting("ABC", 1, 3);
			String[] p = new String[] { "Ionel", "Gigel", "Vasile" };
			m1.setParticipants(p);			
			Meeting m2 = (Meeting) m1.clone();
			
			// assertNotSame requires clone to return a distinct object, while the scalar fields
			// below must match by value.
			Assert.assertNotSame("The clone method doesn't work properly", m1, m2);
			Assert.assertEquals("The clone method doesn't work properly", m1.getName(), m2.getName());
			
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			
			Field startTime = cls.getDeclaredField("startTime");
			startTime.setAccessible(true);
			int startTime1 = (int) startTime.get(m1);
			int startTime2 = (int) startTime.get(m2);
			
			Assert.assertEquals("The clone method doesn't work properly", startTime1, startTime2);
			
			Field endTime = cls.getDeclaredField("endTime");
			endTime.setAccessible(true);
			int endTime1 = (int) endTime.get(m1);
			int endTime2 = (int) endTime.get(m2);
			
			Assert.assertEquals("The clone method doesn't work properly", endTime1, endTime2);
			
			Field participants = cls.getDeclaredField("participants");
			participants.setAccessible(true);
			String[] participants1 = (String[]) participants.get(m1);
			String[] participants2 = (String[]) participants.get(m2);
			
			// The clone must hold its own participants array, so later changes to one meeting's
			// array cannot affect the other.
			Assert.assertNotSame("The clone method doesn't work properly", participants1, participants2);
			Assert.assertEquals("The clone method doesn't work properly", participants1.length, participants2.length);
			Assert.assertEquals("The clone method doesn't work properly", participants1[0], participants2[0]);
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test09() {
		try {
			Meeting m1 = new Meeting("ABC", 1, 3);
			String[] p = new String[] { "Ionel", "Gigel", "Vasile" };
			m1.setParticipants(p);			
			boolean result1 = m1.checkParticipant("Vasile");
			
			Assert.assertTrue("The checkParticipant method doesn't work properly", result1);
			
			boolean result2 = m1.checkParticipant("Gigel");
			
			Assert.assertTrue("The checkParticipant method doesn't work properly", result2);
			
			// "Ion" is a prefix of an existing entry but must give false, so matching is on the
			// whole string.
			boolean result3 = m1.checkParticipant("Ion");
			
			Assert.assertFalse("The checkParticipant method doesn't work properly", result3);
			
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}
	
	@Test
	public void Test10() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Meeting");
			
			// With start plus duration, m1 spans 7 to 9 and m2 spans 8 to 10.
			Meeting m1 = new Meeting("ABCDEF",7, 2);
			String[] p1 = new String[] { "Ionel", "Gigel", "Vasile" };
			m1.setParticipants(p1);
			Field prio = cls.getDeclaredField("priority");
			prio.setAccessible(true);
			// The priority is written through reflection so that each meeting gets a known value
			// before the merge.
			prio.set(m1, Priority.low);
			
			Meeting m2 = new Meeting("Ghihasd", 8, 2);
			String[] p2 = new String[] { "Gigel", "Vasile", "Dumitru" };
			m2.setParticipants(p2);
			prio.set(m2, Priority.high);
			// concatenate merges m2 into m1 in place, and all checks below read m1.
			m1.concatenate(m2);
			
			// The names are joined with "/" in call order, receiver first.
			Assert.assertEquals("The concatenate method doesn't work properly", "ABCDEF/Ghihasd", m1.getName());
			
			Field startTimeField = cls.getDeclaredField("startTime");
			startTimeField.setAccessible(true);
			int startTime = (int) startTimeField.get(m1);
			
			// The merged start keeps the earlier start, 7, not m2's 8.
			Assert.assertEquals("The concatenate method doesn't work properly", 7, startTime);
			
			Field endTimeField = cls.getDeclaredField("endTime");
			endTimeField.setAccessible(true);
			int endTime = (int) endTimeField.get(m1);
			
			// The merged end is 10, the later end, which comes from m2 (8 plus 2), so the merge
			// covers both spans.
			Assert.assertEquals("The concatenate method doesn't work properly", 10, endTime);
			
			// Merging low with high must keep the higher priority.
			Assert.assertEquals("The concatenate method doesn't work properly", Priority.high, prio.get(m1));
			
			// The two lists of three names share two, and 3 plus 3 minus 2 gives 4, so duplicates
			// are dropped.
			Assert.assertEquals("The concatenate method doesn't work properly", 4, m1.getParticipants().length);
		}
		catch (Exception e) {
			Assert.fail(e.getMessage());
		} 
	}
	
}
