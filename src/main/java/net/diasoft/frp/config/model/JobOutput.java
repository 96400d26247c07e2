/*
 * Turns a job's JobDailySchedule into one line of text: immediate runs and single runs get a short
 * phrase, repeating ones list their weekdays, interval and exception window.
 */
package net.diasoft.frp.config.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A job's schedule as one line of text for the job list.
 */
public class JobOutput {

	/**
	 * Indexed by the runOn digit minus one, so "1" gives Mon and "7" gives Sun.
	 */
	private static final String[] DAY_NAMES = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };

	private Job job;

	public JobOutput(Job job) {
		this.job = job;
	}

	/**
	 * The date and time format of the console's schedule texts.
	 */
	public static String format(Date date) {
		return new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(date);
	}

	public String getStatusString() {
		JobDailySchedule schedule = job.getJobDailySchedule();
		String freq = schedule.getRunFrequency();
		if ("IMMED".equals(freq)) {
			return "Runs immediately";
		}
		String start = format(new Date(schedule.getStartTime()));
		if ("ONCE".equals(freq)) {
			return "Runs once at " + start;
		}
		StringBuffer sb = new StringBuffer("Starts ").append(start).append(", runs on");
		for (int day = 1; day <= 7; day++) {
			if (schedule.getRunOn().indexOf(String.valueOf(day)) >= 0) {
				sb.append(' ').append(DAY_NAMES[day - 1]);
			}
		}
		if (schedule.getRepeatFreq() > 0) {
			sb.append(", every ").append(schedule.getRepeatFreq())
				.append("H".equals(schedule.getRepeatUnit()) ? " hours" : " minutes");
		} else {
			sb.append(", once a day");
		}
		int except = schedule.getExceptStart();
		if (except >= 0) {
			int duration = schedule.getExceptDuration();
			// Converts minutes after midnight to a 12-hour clock: 810 gives 810 / 60 = 13, (13 +
			// 11) % 12 + 1 = 2, and minutes 30, so "2:30 PM"; 0 gives "12:00 AM". A duration of 90
			// reads "1 h 30 min".
			sb.append(", except from ").append((except / 60 + 11) % 12 + 1).append(':')
				.append(except % 60 < 10 ? "0" : "").append(except % 60).append(except < 12 * 60 ? " AM" : " PM")
				.append(" for ").append(duration / 60).append(" h ").append(duration % 60).append(" min");
		}
		return sb.toString();
	}
}
