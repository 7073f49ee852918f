package ro.dalmeren.acs.models;

import ro.dalmeren.acs.contracts.Saleable;

/**
 * A lot of one product: its name, unit price and quantity.
 */
public abstract class Product implements Saleable {

	protected String name;
	protected float price;
	protected int quantity;

	public Product(String name, float price, int quantity) {
		this.name = name;
		this.price = price;
		this.quantity = quantity;
	}

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return the value of the lot: the unit price times the quantity
	 */
	@Override
	public float getPrice() {
		return price * quantity;
	}

	/**
	 * @return the discount on the unit price
	 */
	public abstract float getDiscount();
}
