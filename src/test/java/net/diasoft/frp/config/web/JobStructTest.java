/*
 * Unit-tests JobStruct.toSchedule: the message for each field that can't be read, in the order the
 * checks run, and the schedule read from valid fields. The last test reads a job from
 * ModelFactory's model, builds a JobStruct from it and checks that its fields read back as the
 * stored schedule.
 */
package net.diasoft.frp.config.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;

import org.junit.Test;

import net.diasoft.frp.config.model.Connection;
import net.diasoft.frp.config.model.Job;
import net.diasoft.frp.config.model.JobDailySchedule;
import net.diasoft.frp.config.model.Model;
import net.diasoft.frp.config.model.ModelFactory;

/**
 * The rules that Finish rests on: reading a schedule from the form's fields.
 */
public class JobStructTest {

	/**
	 * The start is 12:05 AM on the given day of 2027, which getTime reads as hour 12 % 12 = 0, so
	 * 00:05.
	 */
	private static JobStruct form(String type, String month, String day, String repeat) {
		JobStruct job = new JobStruct();
		job.set("job_freq_type", type);
		job.set("job_start_month", month);
		job.set("job_start_day", day);
		job.set("job_start_year", "2027");
		job.set("job_start_hour", "12");
		job.set("job_start_min", "05");
		job.set("job_start_ampm", "AM");
		job.set("job_repeat_freq", repeat);
		job.set("job_repeat_hourmin", "H");
		return job;
	}

	private static void assertRefused(JobStruct job, String message) {
		try {
			job.toSchedule();
			fail("taken: " + message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void aScheduleThatCantBeReadIsRefused() {
		// "-" is no known type, so the type message wins even though the other fields are valid.
		assertRefused(form("-", "1", "1", "1"), "Please select the Job Type you need for this job");
		// February 30, 2027 doesn't exist and the non-lenient calendar refuses it.
		assertRefused(form("REPEAT", "2", "30", "1"), "Please enter a valid start date and time");
		// An empty month fails parseInt, which also gets the start-date message.
		assertRefused(form("ONCE", "", "1", "1"), "Please enter a valid start date and time");
		assertRefused(form("REPEAT", "2", "28", "x1"), "Please enter the job repeating frequency as a number");
		JobStruct exception = form("REPEAT", "2", "28", "1");
		exception.set("job_run_exception", "Y");
		// The exception box is checked but its fields are unset, so parseInt fails on null and the
		// exception message is thrown.
		assertRefused(exception, "Please select a valid exception time");
	}

	@Test
	public void theFieldsGiveTheSchedule() throws Exception {
		// The repeat " 3 " is trimmed to 3.
		JobStruct job = form("REPEAT", "2", "28", " 3 ");
		job.getJob_run_on().put("job_run_on_2", "2");
		job.getJob_run_on().put("job_run_on_7", "7");
		// A day key mapped to null counts as not chosen, so days 2 and 7 give "27".
		job.getJob_run_on().put("job_run_on_3", null);
		job.set("job_run_exception", "Y");
		job.set("job_except_start_hour", "12");
		job.set("job_except_start_min", "30");
		job.set("job_except_start_ampm", "PM");
		job.set("job_except_duration_hour", "1");
		job.set("job_except_duration_min", "15");
		JobDailySchedule schedule = job.toSchedule();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2027-02-28 00:05").getTime(),
				schedule.getStartTime());
		assertEquals("27", schedule.getRunOn());
		assertEquals(3, schedule.getRepeatFreq());
		assertEquals("H", schedule.getRepeatUnit());
		// 12:30 PM reads as 12 * 60 + 30 = 750 minutes; 1 h 15 min gives 75.
		assertEquals(12 * 60 + 30, schedule.getExceptStart());
		assertEquals(75, schedule.getExceptDuration());
		// IMMED needs no start fields and gives a start of 0.
		assertEquals(0, form("IMMED", null, null, null).toSchedule().getStartTime());
	}

	@Test
	public void aJobOfTheModelGivesTheFieldsThatReadBackAsItsSchedule() {
		Model model = ModelFactory.getInstance().getModel();
		Connection connection = model.getConnection("CN1");
		Job job = connection.getJob("J1");
		JobStruct struct = new JobStruct(model, connection, job);
		assertEquals("EDIT_MODE", struct.getMode());
		// J1 starts at 8 AM, and its exception from 10 PM for 2 hours wraps to end at 12 AM.
		assertEquals("8", struct.getJob_start_hour());
		assertEquals("10", struct.getJob_except_start_hour());
		assertEquals("PM", struct.getJob_except_start_ampm());
		assertEquals("12", struct.getJob_except_end_hour());
		assertEquals("AM", struct.getJob_except_end_ampm());
		assertEquals("5", struct.getJob_run_on().get("job_run_on_5"));
		JobDailySchedule schedule = struct.toSchedule();
		JobDailySchedule stored = job.getJobDailySchedule();
		// The fields made by the constructor read back as the stored values.
		assertEquals(stored.getStartTime(), schedule.getStartTime());
		assertEquals(stored.getRunOn(), schedule.getRunOn());
		assertEquals(stored.getRepeatFreq(), schedule.getRepeatFreq());
		assertEquals(stored.getExceptStart(), schedule.getExceptStart());
		assertEquals(stored.getExceptDuration(), schedule.getExceptDuration());
		// J4's source computer is password protected in the model.
		assertEquals(true, new JobStruct(model, model.getConnection("CN2"), model.getJob("J4")).isSrcServerPwdProtected());
	}
}
