package ro.dalmeren.acs.models;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A meeting: its name, when it starts and ends, its priority and who takes part.
 */
public class Meeting implements Cloneable {

	private String name;
	private int startTime;
	private int endTime;
	private Priority priority = Priority.low;
	/** Null until set. */
	private String[] participants;

	public Meeting() {
		this("", 0, 0);
	}

	public Meeting(String name, int startTime, int duration) {
		this.name = name;
		this.startTime = startTime;
		this.endTime = startTime + duration;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return a copy of the participants, or null when they were never set
	 */
	public String[] getParticipants() {
		return participants == null ? null : participants.clone();
	}

	public void setParticipants(String[] participants) {
		this.participants = participants == null ? null : participants.clone();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Meeting copy = (Meeting) super.clone();
		copy.participants = getParticipants();
		return copy;
	}

	/**
	 * @return whether the name is one of the participants, whole
	 */
	public boolean checkParticipant(String participant) {
		return participants != null && Arrays.asList(participants).contains(participant);
	}

	/**
	 * Merges the other meeting into this one: both names, the earlier start, the later end, the
	 * higher priority and the participants of both.
	 */
	public void concatenate(Meeting other) {
		name = name + "/" + other.name;
		startTime = Math.min(startTime, other.startTime);
		endTime = Math.max(endTime, other.endTime);
		if (other.priority.compareTo(priority) > 0) {
			priority = other.priority;
		}
		if (participants != null || other.participants != null) {
			Set<String> all = new LinkedHashSet<>();
			for (String[] each : new String[][] { participants, other.participants }) {
				if (each != null) {
					all.addAll(Arrays.asList(each));
				}
			}
			participants = all.toArray(new String[0]);
		}
	}
}
