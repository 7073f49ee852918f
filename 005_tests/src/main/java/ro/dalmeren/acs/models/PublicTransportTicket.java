package ro.dalmeren.acs.models;

import ro.dalmeren.acs.contracts.Buyable;

/**
 * A ticket for a trip from a departure to a destination.
 */
public abstract class PublicTransportTicket implements Buyable {

	/** The full price of a kilometre. */
	private static final float PRICE_PER_KM = 5;

	protected String departure;
	protected String destination;
	protected int distance;

	public PublicTransportTicket(String departure, String destination, int distance) {
		this.departure = departure;
		this.destination = destination;
		this.distance = distance;
	}

	public String getDeparture() {
		return departure;
	}

	public String getDestination() {
		return destination;
	}

	public int getDistance() {
		return distance;
	}

	/**
	 * @return the full price of the distance, less the ticket's discount
	 */
	@Override
	public float getPrice() {
		return PRICE_PER_KM * distance * (1 - getDiscount());
	}

	/**
	 * @return the part of the full price taken off, from 0 to 1
	 */
	public abstract float getDiscount();
}
