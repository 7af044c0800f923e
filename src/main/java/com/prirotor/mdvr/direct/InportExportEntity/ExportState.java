package com.prirotor.mdvr.direct.InportExportEntity;

/**
 * State of one import/export row: nothing run yet, a task running, or the last task ended.
 */
public enum ExportState {
    DEFAULT_STATE,
    BEING_STATE,
    COMPLETE_STATE
}
