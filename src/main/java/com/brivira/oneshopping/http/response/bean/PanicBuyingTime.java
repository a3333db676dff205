/*
 * Describes one flash-sale time slot with two strings, start_time and date, an int type, and four
 * longs: now_time, st_time, end_time and time_sec. No method compares these values or derives
 * anything from them. The getters and setters only store and return, and toString prints all seven
 * fields.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PanicBuyingTime extends CommEntity {

    /**
     * start_time is a String kept apart from the long st_time, and nothing here keeps the two in
     * step.
     */
    @JsonNode(key = "start_time")
    private String start_time;
    @JsonNode(key = "date")
    private String date;
    @JsonNode(key = "type")
    private int type;
    /**
     * These four values are longs, so numbers above 2147483647 fit without overflow; the class
     * states no unit for them.
     */
    @JsonNode(key = "now_time")
    private long now_time;

    @JsonNode(key = "st_time")
    private long  st_time;

    @JsonNode(key = "end_time")
    private long  end_time;

    @JsonNode(key = "time_sec")
    private long time_sec;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public long getSt_time() {
        return st_time;
    }

    public void setSt_time(long st_time) {
        this.st_time = st_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getTime_sec() {
        return time_sec;
    }

    public void setTime_sec(long time_sec) {
        this.time_sec = time_sec;
    }

    @Override
    public String toString() {
        return "{" +
                "start_time='" + start_time + '\'' +
                ", date='" + date + '\'' +
                ", type=" + type +
                ", now_time=" + now_time +
                ", st_time=" + st_time +
                ", end_time=" + end_time +
                ", time_sec=" + time_sec +
                '}';
    }
}
