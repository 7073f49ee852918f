package ro.dalmeren.acs.contracts;

/**
 * Something that is worth points in a game.
 */
public interface Playable {

	int getPoints();
}
