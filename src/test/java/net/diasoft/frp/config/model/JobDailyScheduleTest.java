/*
 * Checks JobDailySchedule.getNextRun against fixed moments and JobOutput.getStatusString for each
 * frequency type. Moments are written as "yyyy-MM-dd HH:mm" text, and both parsing and formatting
 * use the default time zone, so expectations compare local wall-clock times.
 */
package net.diasoft.frp.config.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The next start a schedule allows, and the schedule as one line.
 */
public class JobDailyScheduleTest {

	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private static long time(String text) throws Exception {
		return FORMAT.parse(text).getTime();
	}

	/**
	 * Gives null when getNextRun finds no further start, so tests can assertNull on it.
	 */
	private static String next(JobDailySchedule schedule, String now) throws Exception {
		Date next = schedule.getNextRun(new Date(time(now)));
		return next == null ? null : FORMAT.format(next);
	}

	/**
	 * The schedule line comes from JobOutput, so the schedule is first attached to a job.
	 */
	private static JobOutput output(JobDailySchedule schedule) {
		Job job = new Job("CN", "J", "name", "C", "Y", "N", "", "", "N", "N");
		job.setJobDailySchedule(schedule);
		return new JobOutput(job);
	}

	@Test
	public void repeatingRunsFromItsStartEveryIntervalOnItsDaysOutsideTheException() throws Exception {
		// Mondays to Fridays from 08:00 every 30 minutes, except 22:00 to 00:00
		JobDailySchedule weekdays = new JobDailySchedule("REPEAT", time("2026-01-05 08:00"), "12345", 30, "M",
				22 * 60, 120);
		// 08:00 plus 27 steps of 30 minutes is 21:30, the first slot at or after 21:10.
		assertEquals("2026-12-17 21:30", next(weekdays, "2026-12-17 21:10"));
		// A slot exactly at "now" still counts as the next start.
		assertEquals("2026-12-17 21:30", next(weekdays, "2026-12-17 21:30"));
		// The 22:00 slot falls inside the exception window from 22:00 to midnight, so the next
		// start is 00:00 on the following weekday.
		assertEquals("2026-12-18 00:00", next(weekdays, "2026-12-17 21:31"));
		// Friday 22:00 is inside the exception and the weekend isn't allowed, so the next start is
		// Monday at midnight.
		assertEquals("2026-12-21 00:00", next(weekdays, "2026-12-18 22:00"));
		// Before the schedule's start, the start itself is the next run.
		assertEquals("2026-01-05 08:00", next(weekdays, "2025-12-01 10:00"));

		// Every 6 hours from 01:00 on Saturdays and Sundays only, so Thursday evening leads to
		// Saturday 01:00.
		JobDailySchedule everySixHours = new JobDailySchedule("REPEAT", time("2026-02-01 01:00"), "67", 6, "H", -1, 0);
		assertEquals("2026-12-19 01:00", next(everySixHours, "2026-12-17 21:10"));
		// A repeat of 0 runs once a day at the start time; Thursday 01:01 is past it, so the next
		// start is a week later.
		JobDailySchedule daily = new JobDailySchedule("REPEAT", time("2026-02-01 01:00"), "4", 0, "M", -1, 0);
		assertEquals("2026-12-24 01:00", next(daily, "2026-12-17 01:01"));
	}

	@Test
	public void thereIsNoNextStartForAPastRunOnceForImmediateJobsAndWithoutDays() throws Exception {
		JobDailySchedule once = new JobDailySchedule("ONCE", time("2028-06-01 09:00"), "", 0, "", -1, 0);
		// A run-once in the future reports its start, and one minute past it there is none.
		assertEquals("2028-06-01 09:00", next(once, "2026-12-17 21:10"));
		assertNull(next(once, "2028-06-01 09:01"));
		assertNull(next(new JobDailySchedule("IMMED", 0, "", 0, "", -1, 0), "2026-12-17 21:10"));
		assertNull(next(new JobDailySchedule("REPEAT", time("2026-01-05 08:00"), "", 30, "M", -1, 0),
				"2026-12-17 21:10"));
		// every day, but always inside the exception window
		assertNull(next(new JobDailySchedule("REPEAT", time("2026-01-05 08:00"), "1234567", 0, "M", 7 * 60, 120),
				"2026-12-17 21:10"));
	}

	@Test
	public void theScheduleLineNamesTypeStartDaysIntervalAndException() throws Exception {
		// Unit M reads as minutes and H as hours, and the exception is shown as its start plus a
		// duration in hours and minutes.
		assertEquals("Starts 01/05/2026 08:00 AM, runs on Mon Tue Wed Thu Fri, every 30 minutes,"
				+ " except from 10:00 PM for 2 h 0 min", output(new JobDailySchedule("REPEAT",
				time("2026-01-05 08:00"), "12345", 30, "M", 22 * 60, 120)).getStatusString());
		assertEquals("Starts 02/01/2026 12:05 AM, runs on Sat Sun, every 6 hours, except from 12:30 PM for 0 h 45 min",
				output(new JobDailySchedule("REPEAT", time("2026-02-01 00:05"), "67", 6, "H", 12 * 60 + 30, 45))
						.getStatusString());
		// A repeat of 0 reads as "once a day".
		assertEquals("Starts 02/01/2026 01:00 PM, runs on Sun, once a day",
				output(new JobDailySchedule("REPEAT", time("2026-02-01 13:00"), "7", 0, "M", -1, 0)).getStatusString());
		assertEquals("Runs once at 06/01/2028 09:00 AM",
				output(new JobDailySchedule("ONCE", time("2028-06-01 09:00"), "", 0, "", -1, 0)).getStatusString());
		assertEquals("Runs immediately", output(new JobDailySchedule("IMMED", 0, "", 0, "", -1, 0)).getStatusString());
	}
}
