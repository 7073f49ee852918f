package ro.dalmeren.acs.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A number of cards of one rank and suit in a game of black jack.
 */
public class BlackJackPlayingCard extends PlayingCard {

	/** The points the game is lost past. */
	private static final int LIMIT = 21;

	/** The cards drawn so far, one entry for each rank and suit. */
	private static final List<BlackJackPlayingCard> pile = new ArrayList<>();

	private int score;

	public BlackJackPlayingCard(String rank, String suit, int quantity) {
		super(rank, suit, quantity);
		score = switch (rank) {
			case "T" -> 10;
			case "A" -> 11;
			case "J" -> 12;
			case "Q" -> 13;
			case "K" -> 14;
			default -> Integer.parseInt(rank);
		};
	}

	@Override
	public int getPoints() {
		return score * quantity;
	}

	@Override
	public boolean isGameOver(PlayingCard other) {
		return getPoints() + other.getPoints() > LIMIT;
	}

	@Override
	public String toString() {
		return "> " + rank + " " + suit + " " + quantity + " " + score;
	}

	/**
	 * Puts the card on the pile, where it merges with the cards of the same rank and suit.
	 */
	public static void drawCard(BlackJackPlayingCard card) {
		for (BlackJackPlayingCard drawn : pile) {
			if (drawn.rank.equals(card.rank) && drawn.suit.equals(card.suit)) {
				drawn.quantity += card.quantity;
				return;
			}
		}
		pile.add(new BlackJackPlayingCard(card.rank, card.suit, card.quantity));
	}

	/**
	 * @return a line for each card on the pile, then "game over" when the pile's points pass 21
	 */
	public static String getStatus() {
		StringBuilder status = new StringBuilder();
		int points = 0;
		for (BlackJackPlayingCard card : pile) {
			status.append(card).append('\n');
			points += card.getPoints();
		}
		if (points > LIMIT) {
			status.append("game over");
		}
		return status.toString();
	}
}
