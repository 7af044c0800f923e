/*
 * Holds one log's user, time, file path and upload state, each set through a setter. It is
 * Serializable with a fixed serialVersionUID, so a stored list can be read back by this class.
 */
package com.symetia.ibase.entity;

import java.io.Serializable;

/**
 * A maintenance log waiting for upload to the platform, with its upload progress. Kept in the
 * preferences as a serialized list.
 */
public class TaskInfo implements Serializable {
    /**
     * Fixed at 1 so that objects stored earlier still deserialize. Changing it, or changing a
     * field's type, leaves stored lists unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String mainTainTime;
    private String filePath;
    /**
     * Upload progress; 0 until set.
     */
    private int schedule;
    private boolean finish;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMainTainTime() {
        return mainTainTime;
    }

    public void setMainTainTime(String mainTainTime) {
        this.mainTainTime = mainTainTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
