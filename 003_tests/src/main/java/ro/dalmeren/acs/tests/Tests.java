/*
 * JUnit 4 tests that first use reflection to check the declared shape of a Saleable interface, an
 * abstract Product class and its EnGrosProduct subclass. Later tests call EnGrosProduct directly
 * to check its quantity-based discount, clone, toString and stock report. Reflection lookups load
 * classes by fully qualified name at run time, so a missing type fails one test rather than
 * compilation. The test data puts the discount rate at 0 for 9 units, 5% from 10 and 10% from 20.
 * The amount checks multiply price, quantity and rate.
 */
package ro.dalmeren.acs.tests;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Assert;
import org.junit.Test;

import ro.dalmeren.acs.models.EnGrosProduct;

/**
 * Each reflection test catches the checked reflection exceptions and turns them into Assert.fail
 * with the exception message, so a missing member is reported as a failed assertion rather than an
 * error.
 */
public class Tests {

	@Test
	public void Test01() {
		try {
			// isInterface is true for interfaces and annotation types and false for classes.
			Class<?> type = Class.forName("ro.dalmeren.acs.contracts.Saleable");
			
			Assert.assertTrue("The entity Saleable is not an interface", type.isInterface());
		} catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find interface Saleable in the requested package");
		}
	}

	@Test
	public void Test02() {
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.contracts.Saleable");
			
			// getDeclaredMethod with no parameter types looks up a no-argument getPrice declared
			// on Saleable itself; requiring it to be abstract rules out a default implementation.
			Method method = cls.getDeclaredMethod("getPrice");
			
			Assert.assertTrue("The method is not abstract", Modifier.isAbstract(method.getModifiers()));
			Assert.assertTrue("The method is not public", Modifier.isPublic(method.getModifiers()));
			
		} catch (ClassNotFoundException e) {
			Assert.fail("Couldn't find interface Saleable in the requested package");
		} catch (SecurityException e) {
			Assert.fail(e.getMessage());
		} catch (NoSuchMethodException e) {
			Assert.fail(e.getMessage());
		} 
	}
	
	@Test
	public void Test03() {
		
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Product");
			Assert.assertTrue("The class Product is not abstract", Modifier.isAbstract(cls.getModifiers()));
			
			// getDeclaredField finds only fields declared on Product itself, not inherited ones;
			// the type check compares exact Class objects, so a boxed Float or Integer would fail.
			Field field = cls.getDeclaredField("name");
			Assert.assertTrue("The field name is not protected", Modifier.isProtected(field.getModifiers()));
			Assert.assertTrue("The field name is not of type string", field.getType().equals(String.class));
			
			field = cls.getDeclaredField("price");
			Assert.assertTrue("The field price is not protected", Modifier.isProtected(field.getModifiers()));
			Assert.assertTrue("The field price is not of type float", field.getType().equals(float.class));
			
			field = cls.getDeclaredField("quantity");
			Assert.assertTrue("The quantity price is not protected", Modifier.isProtected(field.getModifiers()));
			Assert.assertTrue("The quantity price is not of type int", field.getType().equals(int.class));
			
			// The constructor must take exactly (String, float, int) in that order; Test06
			// requires the same signature on EnGrosProduct.
			Constructor<?> method = cls.getDeclaredConstructor(String.class, float.class, int.class);
			Assert.assertTrue("The constructor is not public", Modifier.isPublic(method.getModifiers()));
			
			
			
		} catch (ClassNotFoundException e) {

			Assert.fail("Couldn't find interface Saleable in the requested package");
		} catch (SecurityException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchFieldException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchMethodException e) {
			Assert.fail(e.getMessage());
		}
		
	}

	@Test
	public void Test04() {
		
		Class<?> type;
		Class<?> cls;
	
		
		try {
			type = Class.forName("ro.dalmeren.acs.contracts.Saleable");
			cls = Class.forName("ro.dalmeren.acs.models.Product");
			
			// isAssignableFrom reads right to left: it is true when a Product reference can be
			// assigned to Saleable, meaning Product implements it directly or through a supertype.
			Assert.assertTrue("The class Product doesn't inherit Saleable", type.isAssignableFrom(cls));
						
			// Because getDeclaredMethod ignores inherited methods, Product must itself declare a
			// concrete getPrice rather than only inherit the interface's abstract one.
			Method method = cls.getDeclaredMethod("getPrice");
			Assert.assertFalse("The method getPrice is abstract", Modifier.isAbstract(method.getModifiers()));
		} catch (ClassNotFoundException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchMethodException e) {
			Assert.fail(e.getMessage());
		} catch (SecurityException e) {
			Assert.fail(e.getMessage());
		}
		
	}
	
	@Test
	public void Test05() {
		
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.Product");
		
			// getDiscount must be declared abstract on Product, which leaves the discount rule to
			// subclasses such as EnGrosProduct.
			Method method = cls.getDeclaredMethod("getDiscount");
			Assert.assertTrue("The getDiscount method is not abstract", Modifier.isAbstract(method.getModifiers()));
			Assert.assertTrue("The getDiscount method is not public", Modifier.isPublic(method.getModifiers()));
			
		} catch (ClassNotFoundException e) {

			Assert.fail("Couldn't find interface Saleable in the requested package");
		} catch (SecurityException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchMethodException e) {
			
			Assert.fail(e.getMessage());
			
		} 
		
	}
	
	@Test
	public void Test06() {
		
		try {
			Class<?> cls = Class.forName("ro.dalmeren.acs.models.EnGrosProduct");
			
			Field field = cls.getDeclaredField("discount");
			// The field is private, so access checks must be suppressed before getFloat can read
			// it from the created instances.
			field.setAccessible(true);
			Assert.assertTrue("The field discount is not private", Modifier.isPrivate(field.getModifiers()));
			Assert.assertTrue("The field discount is not of type float", field.getType().equals(float.class));
			
			Constructor<?> method = cls.getDeclaredConstructor(String.class, float.class, int.class);
			Assert.assertTrue("The constructor is not public", Modifier.isPublic(method.getModifiers()));
			
			Object obj;
			
			// The int literals 150 and 9 are boxed to Integer; Constructor.newInstance unwraps
			// them and widens the price to float to match the (String, float, int) signature.
			obj = method.newInstance("Test1", 150, 9);
			float discount = field.getFloat(obj);
			// Quantity 9 gives a stored value of 0, 10 gives 0.05 and 20 gives 0.1, so the field
			// holds a fraction rather than a percentage; each check allows a tolerance of 0.01.
			Assert.assertEquals("The discount field isn't instantiated correclty", 0.0, discount, 0.01);
			
			obj = method.newInstance("Test2", 150, 10);
			discount = field.getFloat(obj);
			Assert.assertEquals("The discount field isn't instantiated correclty", 0.05, discount, 0.01);
			
			obj = method.newInstance("Test3", 150, 20);
			discount = field.getFloat(obj);
			Assert.assertEquals("The discount field isn't instantiated correclty", 0.1, discount, 0.01);
			
		} catch (ClassNotFoundException e) {

			Assert.fail("Couldn't find interface Saleable in the requested package");
		} catch (SecurityException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchFieldException e) {
			
			Assert.fail(e.getMessage());
		} catch (NoSuchMethodException e) {
			
			Assert.fail(e.getMessage());
		} catch (InstantiationException e) {
			
			Assert.fail(e.getMessage());
		} catch (IllegalAccessException e) {
			
			Assert.fail(e.getMessage());
		} catch (IllegalArgumentException e) {
			
			Assert.fail(e.getMessage());
		} catch (InvocationTargetException e) {
			
			Assert.fail(e.getMessage());
		} 
		
	}
	
	@Test
	public void Test07() {
		
		// Unlike the earlier tests, this one names EnGrosProduct directly, so the class must exist
		// at compile time. getDiscount returns price times rate: price 120 at 11 units gives 120 ×
		// 0.05 = 6, and at 21 units gives 120 × 0.1 = 12.
		EnGrosProduct product = new EnGrosProduct("Test1", 120, 9);
		Assert.assertEquals("The getDiscount method doesn't work correctly", 0f, product.getDiscount(), 0.01);
		
		product = new EnGrosProduct("Test1", 120, 11);
		Assert.assertEquals("The getDiscount method doesn't work correctly", 6f, product.getDiscount(), 0.01);
		
		product = new EnGrosProduct("Test1", 120, 21);
		Assert.assertEquals("The getDiscount method doesn't work correctly", 12f, product.getDiscount(), 0.01);
	}

	@Test
	public void Test08() {
		
		EnGrosProduct product = new EnGrosProduct("ABCD", 100.2f, 11);
		try {
			// Object.clone is protected and this test sits in another package, so the call
			// compiles only because EnGrosProduct exposes a public clone. The catch compiles only
			// because that clone declares CloneNotSupportedException. The copy must match the
			// source's name, price, quantity and discount.
			EnGrosProduct product2 = (EnGrosProduct)product.clone();
			Assert.assertEquals("The clone method doesn't work properly", product.getPrice(), product2.getPrice(), 0.01);
			Assert.assertEquals("The clone method doesn't work properly", product.getDiscount(), product2.getDiscount(), 0.01);
			Assert.assertEquals("The clone method doesn't work properly", product.getName(), product2.getName());
			Assert.assertEquals("The clone method doesn't work properly", product.getQuantity(), product2.getQuantity());
		} catch (CloneNotSupportedException e) {
			Assert.fail(e.getMessage());
		}
		
		
		
	}
	

	@Test
	public void Test09() {
		
		EnGrosProduct product = new EnGrosProduct("ABCD", 100.2f, 11);
		
		// The expected figures for 100.2 × 11 are a total of 1102.2 and, after the 5% rate, 1102.2
		// × 0.95 = 1047.09. The checks use contains, so each substring, including a '>' character,
		// only has to appear somewhere in the text.
		String result = product.toString();
		
		Assert.assertTrue("The toString method doesn't work correctly", result.contains(">"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("ABCD"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("11"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("100.2"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("5%"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("1102.2"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("1047.09"));
		
		// 30 units reach the 10% tier: 90 × 30 = 2700, and 2700 × 0.9 = 2430.
		product = new EnGrosProduct("Something else", 90f, 30);
		
		result = product.toString();
		
		Assert.assertTrue("The toString method doesn't work correctly", result.contains(">"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("Something else"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("90"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("30"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("10%"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("2700"));
		Assert.assertTrue("The toString method doesn't work correctly", result.contains("2430"));
		
	}

	@Test
	public void Test10() {

		EnGrosProduct product1 = new EnGrosProduct("ABCD", 100.2f, 11);
		EnGrosProduct product2 = new EnGrosProduct("ABCD", 100.7f, 15);
		EnGrosProduct product3 = new EnGrosProduct("ABCD", 100.2f, 19);
		
		EnGrosProduct product4 = new EnGrosProduct("XYZ", 50f, 10);
		EnGrosProduct product5 = new EnGrosProduct("XYZ", 50f, 20);
		
		// addProduct and printStock are called on the class, not on an instance. The expected
		// output treats product1 and product3 (ABCD at 100.2, 11 + 19 = 30 units) as combined at
		// 10%. product2 has the same name but a price of 100.7, so it stays separate at 15 units
		// and 5%.
		EnGrosProduct.addProduct(product1);
		EnGrosProduct.addProduct(product2);
		EnGrosProduct.addProduct(product3);
		
		EnGrosProduct.addProduct(product4);
		EnGrosProduct.addProduct(product5);
		
		String result = EnGrosProduct.printStock();

		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("ABCD"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("30"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("100.2"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("10%"));
		// 100.2 × 30 = 3006, and 3006 × 0.9 = 2705.4.
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("3006"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("2705.4"));
		
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("ABCD"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("15"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("100.7"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("5%"));
		// 100.7 × 15 = 1510.5, and 1510.5 × 0.95 = 1434.975.
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("1510.5"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("1434.975"));
		
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("XYZ"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("30"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("50.0"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("10%"));
		// XYZ combines 10 + 20 = 30 units at 50, giving 1500, which the 10% rate reduces to 1350.
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("1500"));
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("1350"));
		// 6016.5 is the sum of the undiscounted totals 3006 + 1510.5 + 1500; the discounted totals
		// would instead sum to 5490.375.
		Assert.assertTrue("The printStock method doesn't work correctly", result.contains("6016.5"));
		
	}
}
