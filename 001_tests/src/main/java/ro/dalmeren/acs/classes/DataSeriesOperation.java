package ro.dalmeren.acs.classes;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * An operation over a series of values, giving one result.
 */
@FunctionalInterface
public interface DataSeriesOperation {

	Double doOperation(Integer[] values);

	/**
	 * @return the values joined by ", "
	 */
	default String transformArray(Integer[] values) {
		return Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", "));
	}
}
