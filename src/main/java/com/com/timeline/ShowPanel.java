package com.com.timeline;

/**
 * Where an export's progress is shown.
 */
public enum ShowPanel {
    NOTIFIACTION
}
