package com.prirotor.mdvr.direct.util;

import com.prirotor.mdvr.direct.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device tasks started in this session (exports, upgrades), by task id.
 */
public class TaskManager {

    private static final List<TaskEntity> sTasks = new ArrayList<>();

    public static synchronized void addTask(TaskEntity task) {
        sTasks.add(task);
    }

    public static synchronized void removeTask(int taskId) {
        for (int i = sTasks.size() - 1; i >= 0; i--) {
            if (sTasks.get(i).getTaskId() == taskId) {
                sTasks.remove(i);
            }
        }
    }

    /** Forgets every task, e.g. when the session ends. */
    public static synchronized void removeAll() {
        sTasks.clear();
    }
}
