/*
 * Holds the state of one P2 install entry: a position, two version strings, a checked flag, a
 * description, an error code and a task id. Plain getters and setters expose these without
 * validation.
 */
package com.prirotor.mdvr.direct.p2common;

public class P2InstallItem {
	private int mInstallPosition;
	private String mP2Version;
	private String mP2TOFVersion;
	private boolean isChecked;
	private String description;
	private int errorCode;
	/**
	 * Starts at -1 under both constructors, while errorCode starts at 0.
	 */
	private int taskId = -1;

	/**
	 * Leaves the strings null, the ints 0 except taskId, and isChecked false.
	 */
	public P2InstallItem() {
	}

	/**
	 * Sets five fields. errorCode and taskId keep their defaults until the setters are called.
	 */
	public P2InstallItem(int mInstallPosition, String mP2Version, String mP2TOFVersion, boolean isChecked,
			String description) {
		this.mInstallPosition = mInstallPosition;
		this.mP2Version = mP2Version;
		this.mP2TOFVersion = mP2TOFVersion;
		this.isChecked = isChecked;
		this.description = description;
	}

	public int getInstallPosition() {
		return mInstallPosition;
	}

	public void setInstallPosition(int mInstallPosition) {
		this.mInstallPosition = mInstallPosition;
	}

	public String getP2Version() {
		return mP2Version;
	}

	public void setP2Version(String mP2Version) {
		this.mP2Version = mP2Version;
	}

	public String getP2TOFVersion() {
		return mP2TOFVersion;
	}

	public void setP2TOFVersion(String mP2TOFVersion) {
		this.mP2TOFVersion = mP2TOFVersion;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	@Override
	public String toString() {
		// Lists all seven fields in declaration order, with null strings printed as "null".
		return "P2InstallItem [mInstallPosition=" + mInstallPosition + ", mP2Version=" + mP2Version + ", mP2TOFVersion="
				+ mP2TOFVersion + ", isChecked=" + isChecked + ", description=" + description + ", errorCode="
				+ errorCode + ", taskId=" + taskId + "]";
	}

}
