package com.evsarel.erpsys.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HistoryEntity {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private long date;

    public HistoryEntity(Long id, String name, long date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }

    public HistoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
