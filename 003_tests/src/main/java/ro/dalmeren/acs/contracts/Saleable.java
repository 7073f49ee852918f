package ro.dalmeren.acs.contracts;

/**
 * Something that can be sold for a price.
 */
public interface Saleable {

	float getPrice();
}
