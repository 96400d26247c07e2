/*
 * Converts a job's schedule between the model's JobDailySchedule and the flat String fields that
 * the schedule form posts, in both directions. The model-taking constructor fills the fields map
 * and job_run_on from the stored schedule, writing times on a 12-hour clock and deriving the
 * exception end from its start plus duration. toSchedule reads the same fields back through
 * getTime, which inverts setTime, so fields written by the constructor read back as the stored
 * values. It checks the fields in order and throws IllegalArgumentException with the user's
 * message at the first one it can't read. The form code writes through set() and the pages read
 * through the getters, which are views of the same map.
 */
package net.diasoft.frp.config.web;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.diasoft.frp.config.model.ComputerMaster;
import net.diasoft.frp.config.model.Connection;
import net.diasoft.frp.config.model.Job;
import net.diasoft.frp.config.model.JobDailySchedule;
import net.diasoft.frp.config.model.Model;

/**
 * The job being edited, as the job pages read it: a new job (ADD_MODE) or one of the model
 * (EDIT_MODE), its schedule kept as the form's String fields.
 */
public class JobStruct {

	/** The names of the schedule form's fields, each kept under its own name. */
	public static final String[] SCHEDULE_FIELDS = { "job_freq_type", "job_start_month", "job_start_day",
			"job_start_year", "job_start_hour", "job_start_min", "job_start_ampm", "job_run_exception",
			"job_except_start_hour", "job_except_start_min", "job_except_start_ampm", "job_except_end_hour",
			"job_except_end_min", "job_except_end_ampm", "job_except_duration_hour", "job_except_duration_min",
			"job_repeat_freq", "job_repeat_hourmin" };

	/**
	 * Only the model-taking constructor changes this to "EDIT_MODE"; nothing else writes it.
	 */
	private String mode = "ADD_MODE";
	private String connectionID;
	private String job_key;
	private String job_name;
	private String job_type;
	private String job_active;
	private String src_server_key;
	private String dst_server_key;
	/**
	 * A computer missing from the model counts as not protected, as does one whose master reports
	 * no protection.
	 */
	private boolean srcServerPwdProtected;
	private boolean dstServerPwdProtected;
	/**
	 * Holds the schedule form's values by field name; a field never set reads as null through
	 * get().
	 */
	private Map fields = new HashMap();
	/**
	 * Keys are "job_run_on_" plus a day digit, with the digit as the value; toSchedule only tests
	 * for a non-null value, so a key mapped to null counts as a day not chosen.
	 */
	private Map job_run_on = new HashMap();

	/**
	 * A new job, in ADD_MODE, with nothing set.
	 */
	public JobStruct() {
	}

	/**
	 * A job of the model, in EDIT_MODE.
	 */
	public JobStruct(Model model, Connection connection, Job job) {
		mode = "EDIT_MODE";
		connectionID = connection.getConnectionID();
		job_key = job.getJobID();
		job_name = job.getJobName();
		job_type = job.getSyncType();
		job_active = job.getJobActive();
		src_server_key = connection.getComputerAID();
		dst_server_key = connection.getComputerBID();
		ComputerMaster src = model.getComputerMaster(src_server_key);
		ComputerMaster dst = model.getComputerMaster(dst_server_key);
		srcServerPwdProtected = src != null && src.getPasswordProtected();
		dstServerPwdProtected = dst != null && dst.getPasswordProtected();

		JobDailySchedule schedule = job.getJobDailySchedule();
		set("job_freq_type", schedule.getRunFrequency());
		// An IMMED job has no start, so its start fields stay unset and read as null.
		if (!"IMMED".equals(schedule.getRunFrequency())) {
			Calendar start = Calendar.getInstance();
			start.setTimeInMillis(schedule.getStartTime());
			set("job_start_month", String.valueOf(start.get(Calendar.MONTH) + 1));
			set("job_start_day", String.valueOf(start.get(Calendar.DATE)));
			set("job_start_year", String.valueOf(start.get(Calendar.YEAR)));
			// Passes minutes since midnight, so 13:05 becomes 785, which setTime writes as hour
			// "1", minute "5", "PM".
			setTime("job_start", start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE));
		}
		// A negative exception start means the job has no exception window, which is the -1 that
		// toSchedule writes when the box is unchecked.
		if (schedule.getExceptStart() >= 0) {
			set("job_run_exception", "Y");
			setTime("job_except_start", schedule.getExceptStart());
			// The end wraps past midnight: a start of 22:00 (1320) plus 120 minutes gives 1440 %
			// 1440 = 0, written as 12:00 AM.
			setTime("job_except_end", (schedule.getExceptStart() + schedule.getExceptDuration()) % (24 * 60));
			set("job_except_duration_hour", String.valueOf(schedule.getExceptDuration() / 60));
			set("job_except_duration_min", String.valueOf(schedule.getExceptDuration() % 60));
		}
		// Each character of the run-on string is one day digit, so "12345" fills job_run_on_1 to
		// job_run_on_5.
		for (int i = 0; i < schedule.getRunOn().length(); i++) {
			String day = schedule.getRunOn().substring(i, i + 1);
			job_run_on.put("job_run_on_" + day, day);
		}
		set("job_repeat_freq", String.valueOf(schedule.getRepeatFreq()));
		set("job_repeat_hourmin", schedule.getRepeatUnit());
	}

	/**
	 * The hour maps 0 to 12 and 13 to 1: (0 + 11) % 12 + 1 = 12 and (13 + 11) % 12 + 1 = 1. The
	 * minute is written without padding, so 5 becomes "5".
	 */
	private void setTime(String prefix, int minuteOfDay) {
		set(prefix + "_hour", String.valueOf((minuteOfDay / 60 + 11) % 12 + 1));
		set(prefix + "_min", String.valueOf(minuteOfDay % 60));
		set(prefix + "_ampm", minuteOfDay < 12 * 60 ? "AM" : "PM");
	}

	/**
	 * Inverts setTime: 12 AM gives 12 % 12 + 0 = 0, 12 PM gives 0 + 12 = 12, 8 PM gives 20. A
	 * missing or non-numeric field makes Integer.parseInt throw NumberFormatException, which the
	 * callers turn into the user's message.
	 */
	private int getTime(String prefix) {
		int hour = Integer.parseInt(get(prefix + "_hour")) % 12 + ("PM".equals(get(prefix + "_ampm")) ? 12 : 0);
		return hour * 60 + Integer.parseInt(get(prefix + "_min"));
	}

	/**
	 * The schedule that the fields describe.
	 *
	 * @throws IllegalArgumentException with the message for the user, when the fields can't be read
	 */
	public JobDailySchedule toSchedule() {
		String type = get("job_freq_type");
		// The type is checked first, so a bad type is reported even when every other field would
		// also fail.
		if (!"REPEAT".equals(type) && !"ONCE".equals(type) && !"IMMED".equals(type)) {
			throw new IllegalArgumentException("Please select the Job Type you need for this job");
		}
		long start = 0;
		if (!"IMMED".equals(type)) {
			try {
				Calendar calendar = Calendar.getInstance();
				// A non-lenient calendar rejects a date such as February 30 instead of rolling it
				// into March; the error only surfaces when getTimeInMillis computes the time.
				calendar.setLenient(false);
				// Clearing zeroes the seconds and milliseconds, so the start falls exactly on the
				// minute.
				calendar.clear();
				// Stays inside the try so that a missing or non-numeric hour also gets the
				// start-date message.
				int minuteOfDay = getTime("job_start");
				calendar.set(Integer.parseInt(get("job_start_year")), Integer.parseInt(get("job_start_month")) - 1,
						Integer.parseInt(get("job_start_day")), minuteOfDay / 60, minuteOfDay % 60);
				start = calendar.getTimeInMillis();
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("Please enter a valid start date and time");
			}
		}
		// Repeat stays 0 for ONCE and IMMED. A REPEAT with 0 is accepted, and the schedule tests
		// treat it as once a day.
		int repeat = 0;
		if ("REPEAT".equals(type)) {
			try {
				// String.valueOf turns a missing field into "null", which fails parseInt and gets
				// the message instead of a NullPointerException from trim; surrounding spaces, as
				// in " 3 ", are trimmed.
				repeat = Integer.parseInt(String.valueOf(get("job_repeat_freq")).trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Please enter the job repeating frequency as a number");
			}
		}
		StringBuffer runOn = new StringBuffer();
		// Days are appended in order 1 to 7 whatever the map's order, so days 7 and 2 give "27".
		for (int day = 1; day <= 7; day++) {
			if (job_run_on.get("job_run_on_" + day) != null) {
				runOn.append(day);
			}
		}
		// Without "Y" the schedule gets -1 and 0, which is the no-exception case the constructor
		// tests with >= 0.
		int exceptStart = -1;
		int exceptDuration = 0;
		if ("Y".equals(get("job_run_exception"))) {
			try {
				exceptStart = getTime("job_except_start");
				exceptDuration = Integer.parseInt(get("job_except_duration_hour")) * 60
						+ Integer.parseInt(get("job_except_duration_min"));
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("Please select a valid exception time");
			}
		}
		// The repeat unit is passed as posted, null when the field was never set.
		return new JobDailySchedule(type, start, runOn.toString(), repeat, get("job_repeat_hourmin"), exceptStart,
				exceptDuration);
	}

	public String get(String field) {
		return (String) fields.get(field);
	}

	public void set(String field, String value) {
		fields.put(field, value);
	}

	public String getMode() {
		return mode;
	}

	public String getConnectionID() {
		return connectionID;
	}

	public String getJob_key() {
		return job_key;
	}

	public String getJob_name() {
		return job_name;
	}

	public String getJob_type() {
		return job_type;
	}

	public String getJob_active() {
		return job_active;
	}

	public String getSrc_server_key() {
		return src_server_key;
	}

	public String getDst_server_key() {
		return dst_server_key;
	}

	public boolean isSrcServerPwdProtected() {
		return srcServerPwdProtected;
	}

	public boolean isDstServerPwdProtected() {
		return dstServerPwdProtected;
	}

	/**
	 * The chosen weekdays, keyed job_run_on_1 (Monday) .. job_run_on_7 (Sunday); a day not chosen
	 * has no value.
	 */
	public Map getJob_run_on() {
		return job_run_on;
	}

	public String getJob_freq_type() {
		return get("job_freq_type");
	}

	public String getJob_start_month() {
		return get("job_start_month");
	}

	public String getJob_start_day() {
		return get("job_start_day");
	}

	public String getJob_start_year() {
		return get("job_start_year");
	}

	public String getJob_start_hour() {
		return get("job_start_hour");
	}

	public String getJob_start_min() {
		return get("job_start_min");
	}

	public String getJob_start_ampm() {
		return get("job_start_ampm");
	}

	public String getJob_run_exception() {
		return get("job_run_exception");
	}

	public String getJob_except_start_hour() {
		return get("job_except_start_hour");
	}

	public String getJob_except_start_min() {
		return get("job_except_start_min");
	}

	public String getJob_except_start_ampm() {
		return get("job_except_start_ampm");
	}

	public String getJob_except_end_hour() {
		return get("job_except_end_hour");
	}

	public String getJob_except_end_min() {
		return get("job_except_end_min");
	}

	public String getJob_except_end_ampm() {
		return get("job_except_end_ampm");
	}

	public String getJob_except_duration_hour() {
		return get("job_except_duration_hour");
	}

	public String getJob_except_duration_min() {
		return get("job_except_duration_min");
	}

	public String getJob_repeat_freq() {
		return get("job_repeat_freq");
	}

	public String getJob_repeat_hourmin() {
		return get("job_repeat_hourmin");
	}
}
