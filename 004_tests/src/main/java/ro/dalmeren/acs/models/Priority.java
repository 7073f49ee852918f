package ro.dalmeren.acs.models;

/**
 * How important a meeting is, from the least.
 */
public enum Priority {
	low, medium, high
}
