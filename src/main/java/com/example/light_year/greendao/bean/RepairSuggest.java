/*
 * greenDAO entity for one suggested photo: an auto-assigned id, the file path and its update time.
 */
package com.example.light_year.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A photo suggested for repair in photo selection; updateTime in seconds like MediaStore's. */
@Entity
public class RepairSuggest {
    /**
     * Stays null until the row is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String path;
    /**
     * A primitive long, so an unset value reads as 0, never as null.
     */
    private long updateTime;

    public RepairSuggest(Long id, String path, long updateTime) {
        this.id = id;
        this.path = path;
        this.updateTime = updateTime;
    }

    public RepairSuggest() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
