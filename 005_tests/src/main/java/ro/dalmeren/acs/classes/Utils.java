package ro.dalmeren.acs.classes;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import ro.dalmeren.acs.models.TrainTicket;

/**
 * An operation over a shared array, and a filter over train tickets.
 */
public class Utils {

	/** The distance a train must pass to run long distance, in km. */
	private static final int LONG_DISTANCE = 100;

	/** The values that {@link #lambdaOperation} works on. */
	public static Integer[] array;

	/** The product of {@link #array}. */
	public static final Callable<Double> lambdaOperation = () -> Arrays.stream(array)
			.mapToDouble(Integer::doubleValue).reduce(1, (product, value) -> product * value);

	/**
	 * @return the tickets that leave from the departure and run more than 100 km
	 */
	public static Stream<TrainTicket> getLongDistanceTrains(List<TrainTicket> tickets, String departure) {
		return tickets.stream()
				.filter(ticket -> ticket.getDeparture().equals(departure) && ticket.getDistance() > LONG_DISTANCE);
	}
}
