package ro.dalmeren.acs.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A product sold wholesale, with a discount that grows with the quantity.
 */
public class EnGrosProduct extends Product implements Cloneable {

	/** The stock, one entry for each name and price. */
	private static final List<EnGrosProduct> stock = new ArrayList<>();

	/** The discount rate: none under 10 units, 5% from 10, 10% from 20. */
	private float discount;

	public EnGrosProduct(String name, float price, int quantity) {
		super(name, price, quantity);
		if (quantity >= 20) {
			discount = 0.1f;
		} else if (quantity >= 10) {
			discount = 0.05f;
		}
	}

	@Override
	public float getDiscount() {
		return price * discount;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		float value = getPrice();
		return "> " + name + ": " + quantity + " x " + price + ", discount " + Math.round(discount * 100)
				+ "%, value " + value + ", discounted value " + value * (1 - discount);
	}

	/**
	 * Adds the product to the stock, where it merges with the entry of the same name and price.
	 */
	public static void addProduct(EnGrosProduct product) {
		for (int i = 0; i < stock.size(); i++) {
			EnGrosProduct entry = stock.get(i);
			if (entry.name.equals(product.name) && entry.price == product.price) {
				stock.set(i, new EnGrosProduct(entry.name, entry.price, entry.quantity + product.quantity));
				return;
			}
		}
		stock.add(new EnGrosProduct(product.name, product.price, product.quantity));
	}

	/**
	 * @return a line for each entry of the stock, then the stock's value before discounts
	 */
	public static String printStock() {
		StringBuilder result = new StringBuilder();
		float total = 0;
		for (EnGrosProduct entry : stock) {
			result.append(entry).append('\n');
			total += entry.getPrice();
		}
		return result.append("total ").append(total).toString();
	}
}
