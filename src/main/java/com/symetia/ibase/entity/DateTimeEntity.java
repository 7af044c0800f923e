package com.symetia.ibase.entity;

/**
 * A date and time as a black-box frame head stores it (year in two digits).
 */
public class DateTimeEntity {
    private final int year;
    private final int month;
    private final int day;
    private final int mills;
    private final int hour;
    private final int minute;
    private final int second;

    public DateTimeEntity(int year, int month, int day, int mills, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.mills = mills;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
