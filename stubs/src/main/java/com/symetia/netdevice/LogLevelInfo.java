// Stand-in for the device SDK's LogLevelInfo: one LOGCFG entry of the device's print-log settings
// ({"LEVEL":n,"MOUDLE":"SYS.TOP"}), read and written with Gson.
package com.symetia.netdevice;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LogLevelInfo {
    @SerializedName("LEVEL")
    private LogLevel level = LogLevel.ERROR;
    @SerializedName("MOUDLE")
    private String moduleName;
    /** Minutes the level stays in force. */
    @SerializedName("TIME")
    private int timeAvailable;

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setTimeAvailable(int timeAvailable) {
        this.timeAvailable = timeAvailable;
    }

    /** Log level, written as its number. */
    @JsonAdapter(LogLevelAdapter.class)
    public enum LogLevel {
        ERROR, WARNING, INFO, TRACE, DEBUG;

        public int getValue() {
            return ordinal();
        }
    }

    static final class LogLevelAdapter extends TypeAdapter<LogLevel> {
        @Override
        public void write(JsonWriter out, LogLevel value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getValue());
            }
        }

        @Override
        public LogLevel read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            int v = Integer.parseInt(in.nextString());
            LogLevel[] all = LogLevel.values();
            return all[Math.max(0, Math.min(all.length - 1, v))];
        }
    }
}
