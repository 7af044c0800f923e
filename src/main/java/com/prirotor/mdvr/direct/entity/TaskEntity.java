/*
 * Mutable progress record for one device task; every field starts at its default (0 or null) until
 * set, and the setters store values without range checks.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * A device task (backup, export, download or upgrade) and how far it has got.
 */
public class TaskEntity {

    private int taskId;
    private int progress;
    private int errorCode;
    /**
     * Path of the finished download; null on a new instance until setFinishedDownloadPath is
     * called.
     */
    private String finishedDownloadPath;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getFinishedDownloadPath() {
        return finishedDownloadPath;
    }

    public void setFinishedDownloadPath(String finishedDownloadPath) {
        this.finishedDownloadPath = finishedDownloadPath;
    }
}
