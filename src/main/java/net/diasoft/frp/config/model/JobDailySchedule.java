package net.diasoft.frp.config.model;

import java.util.Calendar;
import java.util.Date;

/**
 * When a job runs: once at its start (ONCE), at once (IMMED), or (REPEAT) from its start every
 * repeatFreq minutes (M) or hours (H) on the chosen weekdays ("1" = Monday .. "7" = Sunday), outside
 * a daily exception window.
 */
public class JobDailySchedule {

	private String runFrequency;
	private long startTime;
	private String runOn;
	private int repeatFreq;
	private String repeatUnit;
	private int exceptStart;
	private int exceptDuration;

	/**
	 * @param exceptStart the exception window's start in minutes after midnight, -1 for none
	 * @param exceptDuration the exception window's length in minutes
	 */
	public JobDailySchedule(String runFrequency, long startTime, String runOn, int repeatFreq, String repeatUnit,
			int exceptStart, int exceptDuration) {
		this.runFrequency = runFrequency;
		this.startTime = startTime;
		this.runOn = runOn;
		this.repeatFreq = repeatFreq;
		this.repeatUnit = repeatUnit;
		this.exceptStart = exceptStart;
		this.exceptDuration = exceptDuration;
	}

	public String getRunFrequency() {
		return runFrequency;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getRunOn() {
		return runOn;
	}

	public int getRepeatFreq() {
		return repeatFreq;
	}

	public String getRepeatUnit() {
		return repeatUnit;
	}

	public int getExceptStart() {
		return exceptStart;
	}

	public int getExceptDuration() {
		return exceptDuration;
	}

	/**
	 * The first start that the schedule allows at or after now, or null when there is none.
	 */
	public Date getNextRun(Date now) {
		if ("ONCE".equals(runFrequency)) {
			return startTime >= now.getTime() ? new Date(startTime) : null;
		}
		if (!"REPEAT".equals(runFrequency) || runOn.length() == 0) {
			return null;
		}
		int step = repeatFreq <= 0 ? 24 * 60 : ("H".equals(repeatUnit) ? repeatFreq * 60 : repeatFreq);
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(startTime);
		if (startTime < now.getTime()) {
			next.add(Calendar.MINUTE, (int) ((now.getTime() - startTime) / 60000L / step) * step);
			while (next.getTime().before(now)) {
				next.add(Calendar.MINUTE, step);
			}
		}
		Calendar limit = (Calendar) next.clone();
		limit.add(Calendar.DATE, 8);
		for (; next.before(limit); next.add(Calendar.MINUTE, step)) {
			int day = (next.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			int minute = next.get(Calendar.HOUR_OF_DAY) * 60 + next.get(Calendar.MINUTE);
			boolean excepted = exceptStart >= 0 && (minute - exceptStart + 24 * 60) % (24 * 60) < exceptDuration;
			if (runOn.indexOf(String.valueOf(day)) >= 0 && !excepted) {
				return next.getTime();
			}
		}
		return null;
	}
}
