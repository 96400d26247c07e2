package net.diasoft.frp.config.web;

/**
 * A problem found when a job is finished: level 'W' is a warning the user may confirm, 'E' an
 * error that must be fixed.
 */
public class ErrorDetails {

	private String errorMsg;
	private char errorLevel;

	public ErrorDetails(String errorMsg, char errorLevel) {
		this.errorMsg = errorMsg;
		this.errorLevel = errorLevel;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public char getErrorLevel() {
		return errorLevel;
	}
}
