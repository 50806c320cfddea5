package com.evsarel.crmsys.entitys;

public class StaffBean {
    private String id;
    private String name;
    private int status;
    private String cNum;
    private String rate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCNum() {
        return cNum;
    }

    public void setCNum(String cNum) {
        this.cNum = cNum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
