/*
 * JUnit 4 tests that check the ticket model in two ways: Test01 to Test04 inspect its declared
 * shape through reflection, and Test05 to Test10 exercise its behaviour with fixed inputs and
 * expected numbers. The reflection tests load each type by its fully qualified name and turn every
 * checked reflection exception into a fail call, so a missing type, field, method or constructor
 * fails the test with a message instead of throwing. The behaviour tests build TrainTicket objects
 * directly and pass them to TrainTicket's static issue and lookup calls and to the Utils helpers.
 * Two pieces of state outlive a single call: the static Utils.array that Utils.lambdaOperation
 * reads, and the tickets held behind TrainTicket.issueTicket and getTickets.
 */
package ro.dalmeren.acs.tests;

import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

import ro.dalmeren.acs.classes.Utils;
import ro.dalmeren.acs.models.TrainTicket;
import ro.dalmeren.acs.models.TrainType;

public class Tests {

    @Test
    public void Test01() {
        Class<?> cls = null;
        Method method;

        try {
            // The interface is loaded a second time in the next block, so each block can fail on
            // its own with its own message.
            cls = Class.forName("ro.dalmeren.acs.contracts.Buyable");
            Assert.assertTrue("The entity Buyable is not an interface", cls.isInterface());
        } catch (ClassNotFoundException e) {
            fail("Couldn't find interface Buyable in the requested package");
        }

        try {
            cls = Class.forName("ro.dalmeren.acs.contracts.Buyable");
            // getDeclaredMethod looks only at methods declared in Buyable itself, and with no
            // parameter types it matches only a no-argument getPrice. An interface method without
            // a body reports both the abstract and public modifiers, so a default or static
            // getPrice would fail the abstract check.
            method = cls.getDeclaredMethod("getPrice");

            Assert.assertTrue("The method is not abstract", Modifier.isAbstract(method.getModifiers()));
            Assert.assertTrue("The method is not public", Modifier.isPublic(method.getModifiers()));

        } catch (ClassNotFoundException e) {
            fail("Couldn't find interface Buyable in the requested package");
        } catch (SecurityException e) {
            fail(e.getMessage());
        } catch (NoSuchMethodException e) {
            fail(e.getMessage());
        }
    }

    @Test
    public void Test02() {
        Class<?> cls = null;
        Field field;
        Constructor<?> method;

        try {
            // getDeclaredField and getDeclaredConstructor below see only members declared in
            // PublicTransportTicket itself, so fields inherited from a parent class would raise
            // NoSuchFieldException here.
            cls = Class.forName("ro.dalmeren.acs.models.PublicTransportTicket");
            Assert.assertTrue("The class PublicTransportTicket is not abstract", Modifier.isAbstract(cls.getModifiers()));

            //check the departure field..
            field = cls.getDeclaredField("departure");
            Assert.assertTrue("The field departure is not protected", Modifier.isProtected(field.getModifiers()));
            Assert.assertTrue("The field departure is not of type string", field.getType().equals(String.class));

            //check the destination field..
            field = cls.getDeclaredField("destination");
            Assert.assertTrue("The destination destination is not protected", Modifier.isProtected(field.getModifiers()));
            Assert.assertTrue("The destination destination is not of type string", field.getType().equals(String.class));

            //check the distance field..
            field = cls.getDeclaredField("distance");
            Assert.assertTrue("The quantity distance is not protected", Modifier.isProtected(field.getModifiers()));
            Assert.assertTrue("The quantity distance is not of type int", field.getType().equals(int.class));

            //check the constructor
            method = cls.getDeclaredConstructor(String.class, String.class, int.class);
            Assert.assertTrue("The constructor is not public", Modifier.isPublic(method.getModifiers()));

        } catch (ClassNotFoundException e) {
            fail("Couldn't find interface Buyable in the requested package");
        } catch (SecurityException e) {
            fail(e.getMessage());
        } catch (NoSuchFieldException e) {
            fail(e.getMessage());
        } catch (NoSuchMethodException e) {
            fail(e.getMessage());
        }
    }

    @Test
    public void Test03() {
        Class<?> cls, parentCls;
        Method method;

        //check the method from the parent class
        try {
            parentCls = Class.forName("ro.dalmeren.acs.contracts.Buyable");
            cls = Class.forName("ro.dalmeren.acs.models.PublicTransportTicket");

            // isAssignableFrom passes whether PublicTransportTicket implements Buyable directly or
            // through a parent type.
            Assert.assertTrue("The class PublicTransportTicket doesn't inherit Buyable", parentCls.isAssignableFrom(cls));

            // getPrice must be declared in PublicTransportTicket itself with a body. getDiscount,
            // checked below, must stay abstract there and return float, so each concrete ticket
            // type supplies its own discount.
            method = cls.getDeclaredMethod("getPrice");
            Assert.assertFalse("The method getPrice is abstract", Modifier.isAbstract(method.getModifiers()));

        } catch (ClassNotFoundException e) {
            fail(e.getMessage());
        } catch (NoSuchMethodException e) {
            fail(e.getMessage());
        } catch (SecurityException e) {
            fail(e.getMessage());
        }

        //check the method from this class
        try {
            cls = Class.forName("ro.dalmeren.acs.models.PublicTransportTicket");
            method = cls.getDeclaredMethod("getDiscount");

            Assert.assertTrue("The getDiscount method is not abstract", Modifier.isAbstract(method.getModifiers()));
            Assert.assertTrue("The getDiscount method is not public", Modifier.isPublic(method.getModifiers()));
            Assert.assertEquals("The getDiscount does not return a float", method.getReturnType(), float.class);

        } catch (ClassNotFoundException e) {
            fail("Couldn't find interface Buyable in the requested package");
        } catch (SecurityException e) {
            fail(e.getMessage());
        } catch (NoSuchMethodException e) {
            fail(e.getMessage());
        }
    }

    @Test
    public void Test04() {
        Class<?> cls;
        Field field;
        Class<?> enumeration;
        Constructor<?> method;

        try {
            cls = Class.forName("ro.dalmeren.acs.models.TrainTicket");
            field = cls.getDeclaredField("trainType");
            // setAccessible does not change the modifiers read below; the private check still
            // works on the field's declared modifiers.
            field.setAccessible(true);

            enumeration = Class.forName("ro.dalmeren.acs.models.TrainType");

            Assert.assertTrue("The field trainType is not private", Modifier.isPrivate(field.getModifiers()));
            Assert.assertTrue("The field trainType is not of type TrainType", field.getType().equals(enumeration));

            // The enum Class object loaded above is passed as the fourth parameter type, so the
            // lookup matches only a constructor taking (String, String, int, TrainType).
            method = cls.getDeclaredConstructor(String.class, String.class, int.class, enumeration);
            Assert.assertTrue("The constructor is not public", Modifier.isPublic(method.getModifiers()));
        } catch (ClassNotFoundException e) {
            fail("Couldn't find interface Buyable in the requested package");
        } catch (SecurityException e) {
            fail(e.getMessage());
        } catch (NoSuchFieldException e) {
            fail(e.getMessage());
        } catch (NoSuchMethodException e) {
            fail(e.getMessage());
        }
    }

    @Test
    public void Test05() {
        TrainTicket train1, train2, train3;
        float result1, result2, result3;

        // The expected discounts depend only on the train type here: REGIO 0.5, INTERREGIO 0.25,
        // INTERCITY 0, each within a tolerance of 0.01.
        train1 = new TrainTicket("Arad", "Alba", 100, TrainType.REGIO);
        train2 = new TrainTicket("Adjud", "Bacau", 50, TrainType.INTERREGIO);

        result1 = train1.getDiscount();
        Assert.assertEquals("The getDiscount method doesn't work correctly", result1, 0.5, 0.01);

        result2 = train2.getDiscount();
        Assert.assertEquals("The getDiscount method doesn't work correctly", result2, 0.25, 0.01);

        train3 = new TrainTicket("Bucuresti Nord", "Timisoara", 700, TrainType.INTERCITY);
        result3 = train3.getDiscount();
        Assert.assertEquals("The getDiscount method doesn't work correctly", result3, 0, 0.01);

    }

    @Test
    public void Test06() {
        TrainTicket train1, train2;
        float price;

        train1 = new TrainTicket("Arad", "Alba", 100, TrainType.REGIO);

        try {
            // clone is declared to throw the checked CloneNotSupportedException, hence the catch.
            // The assertions compare the copy's values, not object identity.
            train2 = (TrainTicket) train1.clone();
            Assert.assertEquals("The clone method doesn't work properly", train1.getDeparture(), train2.getDeparture());
            Assert.assertEquals("The clone method doesn't work properly", train1.getDestination(), train2.getDestination());
            Assert.assertEquals("The clone method doesn't work properly", train1.getDistance(), train2.getDistance());
            Assert.assertEquals("The clone method doesn't work properly", train1.getTrainType(), train2.getTrainType());
        } catch (CloneNotSupportedException e) {
            fail(e.getMessage());
        }

        // For the same REGIO ticket of distance 100, whose discount Test05 expects to be 0.5, the
        // expected price is 250 within 0.01.
        price = train1.getPrice();
        Assert.assertEquals("The getPrice method doesn't work correctly", price, 250, 0.01);
    }

    @Test
    public void Test07() {
        TrainTicket train1, train2;
        String result;

        train1 = new TrainTicket("Arad", "Alba", 100, TrainType.REGIO);
        result = train1.toString();
        // Each toString result must contain a ">" together with the departure, the destination and
        // the distance as text. contains is a substring test, so "100" or "50" may sit anywhere in
        // the string.
        Assert.assertTrue("The toString method doesn't work correctly", result.contains(">"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("Arad"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("Alba"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("100"));

        train2 = new TrainTicket("Adjud", "Bacau", 50, TrainType.INTERREGIO);
        result = train2.toString();
        Assert.assertTrue("The toString method doesn't work correctly", result.contains(">"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("Adjud"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("Bacau"));
        Assert.assertTrue("The toString method doesn't work correctly", result.contains("50"));
    }

    @Test
    public void Test08() {
        TrainTicket train1, train2, train3, train4, train5;
        Collection<TrainTicket> collection;

        // train1 and train2 hold identical values. train3 and train4 share the route B to C but
        // differ in distance.
        train1 = new TrainTicket("A", "B", 9, TrainType.REGIO);
        train2 = new TrainTicket("A", "B", 9, TrainType.REGIO);
        train3 = new TrainTicket("B", "C", 3, TrainType.REGIO);
        train4 = new TrainTicket("B", "C", 2, TrainType.REGIO);
        train5 = new TrainTicket("C", "D", 3, TrainType.REGIO);

        // Five tickets are issued, yet the size check below expects three, so the expectation is
        // that the two A to B tickets count once and the two B to C tickets count once. Within
        // this class only this test issues tickets, and the size check relies on no earlier
        // tickets being held.
        TrainTicket.issueTicket(train1);
        TrainTicket.issueTicket(train2);
        TrainTicket.issueTicket(train3);
        TrainTicket.issueTicket(train4);
        TrainTicket.issueTicket(train5);

        collection = TrainTicket.getTickets();

        // contains relies on TrainTicket's equals, so a stored ticket with matching values
        // satisfies it as well as the very same object.
        Assert.assertTrue("The getTickets method doesn't work correctly", collection.contains(train1));
        Assert.assertTrue("The getTickets method doesn't work correctly", collection.contains(train3));
        Assert.assertTrue("The getTickets method doesn't work correctly", collection.contains(train5));

        Assert.assertTrue("The getTickets method doesn't work correctly", collection.size() == 3);

    }

    @Test
    public void Test09() {
        // The expected results equal the product of each array's elements: 1*3*6*99 = 1782 and
        // (-1)*(-9)*7 = 63.
        Integer[] array1 = {1, 3, 6, 99};
        Integer[] array2 = {-1, -9, 7};

        try {
            // Utils.array is static state read by lambdaOperation, so it has to be assigned before
            // each call. Reassigning it between the two calls is what gives each call its own
            // input.
            Utils.array = array1;
            // call is declared to throw Exception, which the catch below turns into a test
            // failure.
            Double result1 = Utils.lambdaOperation.call();

            Utils.array = array2;
            Double result2 = Utils.lambdaOperation.call();

            Assert.assertEquals("The result is not correct", 1782, result1, 0.01);
            Assert.assertEquals("The result is not correct", 63, result2, 0.01);

        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    @Test
    public void Test10() {
        TrainTicket train1, train2, train3, train4, train5;

        // Only train1, train2 and train3 depart from A, with distances 90, 190 and 110. The
        // expectation keeps train2 and train3 and drops train1, so the filter pairs departure A
        // with a distance above 90.
        train1 = new TrainTicket("A", "B", 90, TrainType.REGIO);
        train2 = new TrainTicket("A", "B", 190, TrainType.REGIO);
        train3 = new TrainTicket("A", "C", 110, TrainType.REGIO);
        train4 = new TrainTicket("B", "C", 200, TrainType.REGIO);
        train5 = new TrainTicket("C", "D", 300, TrainType.REGIO);

        // List.of builds an immutable list, so the method under test must read the list without
        // changing it.
        List<TrainTicket> list = List.of(train1, train2, train3, train4, train5);

        // getLongDistanceTrains returns a stream, which is collected here so that its size and
        // contents can be checked.
        List<TrainTicket> result = Utils.getLongDistanceTrains(list, "A").collect(Collectors.toList());

        Assert.assertEquals("The result is not correct", 2, result.size());
        Assert.assertTrue("The result is not correct", result.contains(train2));
        Assert.assertTrue("The result is not correct", result.contains(train3));

    }
}
