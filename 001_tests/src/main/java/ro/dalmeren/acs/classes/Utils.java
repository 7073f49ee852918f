package ro.dalmeren.acs.classes;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Operations over data series, filters over cards and the tasks that run them on threads.
 *
 * A card is written as its rank then its suit ("5S", "TH", "KS").
 */
public class Utils {

	/** The ranks from low to high. */
	private static final String RANKS = "23456789TJQKA";

	/** The suits in the order a sorted hand shows them. */
	private static final String SUITS = "SHDC";

	/** The product of the values. */
	public static final DataSeriesOperation anonymousOperation = new DataSeriesOperation() {

		@Override
		public Double doOperation(Integer[] values) {
			double product = 1;
			for (Integer value : values) {
				product *= value;
			}
			return product;
		}
	};

	/** The mean of the values. */
	public static final DataSeriesOperation lambdaOperation = values -> Arrays.stream(values)
			.mapToDouble(Integer::doubleValue).sum() / values.length;

	/** The values that {@link #runnable} and {@link #callable} work on. */
	public static Integer[] input = { 2, 5, 7 };

	/** Where {@link #runnable} stores its result. */
	public static Double result;

	/** Stores the product of {@link #input} in {@link #result}. */
	public static final Runnable runnable = () -> result = anonymousOperation.doOperation(input);

	/** Gives the mean of {@link #input}. */
	public static final Callable<Double> callable = () -> lambdaOperation.doOperation(input);

	private static int rankOf(String card) {
		return RANKS.indexOf(card.charAt(0)) + 1;
	}

	private static int suitOf(String card) {
		return SUITS.indexOf(card.charAt(1));
	}

	public static Stream<String> getCardsBySuit(List<String> cards, char suit) {
		return cards.stream().filter(card -> card.charAt(1) == suit);
	}

	/**
	 * @return the cards of that rank, without duplicates and in string order
	 */
	public static Stream<String> getCardsByRank(List<String> cards, char rank) {
		return cards.stream().filter(card -> card.charAt(0) == rank).distinct().sorted();
	}

	/**
	 * @return the cards of a rank strictly lower than the one given
	 */
	public static Stream<String> getCardsLowerThan(List<String> cards, char rank) {
		int limit = RANKS.indexOf(rank) + 1;
		return cards.stream().filter(card -> rankOf(card) < limit);
	}

	/**
	 * @return the cards of a rank strictly lower than the one given, by suit (S, H, D, C),
	 *         then by rank
	 */
	public static Stream<String> getCardsLowerThanSorted(List<String> cards, char rank) {
		return getCardsLowerThan(cards, rank)
				.sorted(Comparator.comparingInt(Utils::suitOf).thenComparingInt(Utils::rankOf));
	}

	/**
	 * @return the cards' numeric ranks (2 is 1, A is 13) in ascending order, joined by ", "
	 */
	public static String printDeckRanks(Stream<String> cards) {
		return cards.map(Utils::rankOf).sorted().map(String::valueOf).collect(Collectors.joining(", "));
	}
}
