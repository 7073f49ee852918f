package ro.dalmeren.acs.contracts;

/**
 * Something that can be bought for a price.
 */
public interface Buyable {

	float getPrice();
}
