/*
 * Carries the outcome of one image processing job to EventBus subscribers. It holds a fixed code
 * plus the job's ids, feature type, subtype and status, and all of these except the code are set
 * through setters after construction.
 */
package com.example.light_year.eventbus;

/**
 * Posted when a processing job ends: code 1002; status 2001 success, 2002 failure, 2003 no face.
 */
public class ProcessImageEvent {
    /**
     * Final, so the code given at construction marks the kind of event for its whole life.
     */
    private final int code;
    private String processId;
    private long id;
    private int type;
    private int subType;
    /**
     * Stays 0 until setStatus is called, and 0 matches none of the listed statuses.
     */
    private int status;

    public ProcessImageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * type and subType have setters but no getters, so they surface only in toString.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ProcessImageEvent{code=" + code + ", processId=" + processId + ", id=" + id
                + ", type=" + type + ", subType=" + subType + ", status=" + status + "}";
    }
}
