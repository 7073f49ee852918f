package ro.dalmeren.acs.models;

import ro.dalmeren.acs.contracts.Playable;

/**
 * A number of cards of one rank and suit.
 */
public abstract class PlayingCard implements Playable, Cloneable {

	protected String rank;
	protected String suit;
	protected int quantity;

	public PlayingCard(String rank, String suit, int quantity) {
		this.rank = rank;
		this.suit = suit;
		this.quantity = quantity;
	}

	public String getRank() {
		return rank;
	}

	public String getSuit() {
		return suit;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return one point a card; games that score the ranks override this
	 */
	@Override
	public int getPoints() {
		return quantity;
	}

	/**
	 * @return whether playing this card together with the other one ends the game
	 */
	public abstract boolean isGameOver(PlayingCard other);

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
