/*
 * greenDAO entity for one processing record. It holds the source photo path, the date, the feature
 * type, a state number, four result paths and the purchase marker. A record built with the empty
 * constructor has every text field null until the setters fill it.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One processing record: the original photo, its results and the single-purchase marker
 * (resultPathTwo, any non-empty text means bought).
 */
@Entity
public class User {
    /**
     * Stays null until the record is inserted, when the generated row id is set.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String path;
    /** yyyy-MM-dd */
    private String time;
    private int type;
    /** 1 pending, 2 processed */
    private int treatmentCount;
    /**
     * There are four separate result columns rather than a list; each stays null until it is set.
     */
    private String resultPath;
    private String resultPath1;
    private String resultPath2;
    private String resultPath3;
    /**
     * A null or empty value counts as not bought.
     */
    private String resultPathTwo;

    /**
     * The arguments follow the field order, with _id first.
     */
    public User(Long _id, String path, String time, int type, int treatmentCount, String resultPath,
            String resultPath1, String resultPath2, String resultPath3, String resultPathTwo) {
        this._id = _id;
        this.path = path;
        this.time = time;
        this.type = type;
        this.treatmentCount = treatmentCount;
        this.resultPath = resultPath;
        this.resultPath1 = resultPath1;
        this.resultPath2 = resultPath2;
        this.resultPath3 = resultPath3;
        this.resultPathTwo = resultPathTwo;
    }

    /**
     * Leaves _id null, so an insert gets a fresh row id. type and treatmentCount start at 0, which
     * is outside the two listed states.
     */
    public User() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTreatmentCount() {
        return this.treatmentCount;
    }

    public void setTreatmentCount(int treatmentCount) {
        this.treatmentCount = treatmentCount;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getResultPath1() {
        return this.resultPath1;
    }

    public void setResultPath1(String resultPath1) {
        this.resultPath1 = resultPath1;
    }

    public String getResultPath2() {
        return this.resultPath2;
    }

    public void setResultPath2(String resultPath2) {
        this.resultPath2 = resultPath2;
    }

    public String getResultPath3() {
        return this.resultPath3;
    }

    public void setResultPath3(String resultPath3) {
        this.resultPath3 = resultPath3;
    }

    public String getResultPathTwo() {
        return this.resultPathTwo;
    }

    public void setResultPathTwo(String resultPathTwo) {
        this.resultPathTwo = resultPathTwo;
    }
}
