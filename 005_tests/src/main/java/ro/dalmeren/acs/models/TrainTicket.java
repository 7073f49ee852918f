package ro.dalmeren.acs.models;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A train ticket, whose discount depends on the kind of train.
 */
public class TrainTicket extends PublicTransportTicket implements Cloneable {

	/** The tickets issued, one for each departure and destination. */
	private static final Map<List<String>, TrainTicket> tickets = new LinkedHashMap<>();

	private TrainType trainType;

	public TrainTicket(String departure, String destination, int distance, TrainType trainType) {
		super(departure, destination, distance);
		this.trainType = trainType;
	}

	public TrainType getTrainType() {
		return trainType;
	}

	@Override
	public float getDiscount() {
		return switch (trainType) {
			case REGIO -> 0.5f;
			case INTERREGIO -> 0.25f;
			case INTERCITY -> 0;
		};
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return departure + " > " + destination + ", " + distance + " km, " + trainType;
	}

	/**
	 * Issues the ticket, unless one for the same departure and destination was issued already.
	 */
	public static void issueTicket(TrainTicket ticket) {
		tickets.putIfAbsent(List.of(ticket.departure, ticket.destination), ticket);
	}

	public static Collection<TrainTicket> getTickets() {
		return tickets.values();
	}
}
