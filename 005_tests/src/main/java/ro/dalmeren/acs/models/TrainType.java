package ro.dalmeren.acs.models;

/**
 * The kinds of train, from the slowest.
 */
public enum TrainType {
	REGIO, INTERREGIO, INTERCITY
}
