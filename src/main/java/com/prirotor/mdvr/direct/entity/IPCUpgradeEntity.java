/*
 * Mutable holder for one camera row with no logic of its own; each field keeps Java's default (0,
 * false or null) until its setter runs, so a fresh instance has a null version and description.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * One IPC camera in the IPC upgrade and reset lists, with the state of its task.
 */
public class IPCUpgradeEntity {

    private int channel;
    private String currentVerison;
    /**
     * Selection flag for the row; false on a new instance until setChecked(true) is called.
     */
    private boolean checked;
    private int taskId;
    /**
     * Error code of the task; it reads 0 until set, so a fresh instance looks the same as one
     * explicitly set to 0.
     */
    private int errorCode;
    private String description;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getCurrentVerison() {
        return currentVerison;
    }

    public void setCurrentVerison(String currentVerison) {
        this.currentVerison = currentVerison;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
