// Stand-in for the device SDK's LogLevel: how much the SDK itself logs.
package com.symetia.manager;

public enum LogLevel {
    NORMAL, DEBUG
}
