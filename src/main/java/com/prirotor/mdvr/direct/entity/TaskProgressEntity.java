/*
 * Pairs a `TaskEntity` with a `P2resultEntity` so the two travel together as one object. It is a
 * plain holder with no checks, and both fields are null until they are set.
 */
package com.prirotor.mdvr.direct.entity;

import com.symetia.ibase.entity.P2resultEntity;

/******************************************************************************
 *
 * <!--
 * Description: The class of task progress
 * -->
 *
 ******************************************************************************/

public class TaskProgressEntity {
    /**
     * These fields are package-private, so code in this package can also read and write them
     * without going through the accessors.
     */
    TaskEntity mEntity;
    P2resultEntity mP2resultEntity;

    public TaskEntity getEntity() {
        return mEntity;
    }

    public void setEntity(TaskEntity entity) {
        this.mEntity = entity;
    }

    public P2resultEntity getP2resultEntity() {
        return mP2resultEntity;
    }

    public void setP2resultEntity(P2resultEntity p2resultEntity) {
        this.mP2resultEntity = p2resultEntity;
    }
}
