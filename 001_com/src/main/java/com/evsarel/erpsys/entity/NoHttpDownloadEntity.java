/*
 * Holds the state of one file download: where it is fetched from (url, cookie, user agent), where
 * it is stored, its timing, progress, status and length. It is a mutable bean, built either empty
 * or through the full constructor and then updated by setters. The only derived value is the full
 * file path.
 */
package com.evsarel.erpsys.entity;

import java.io.File;

/**
 * Download实体
 */

public class NoHttpDownloadEntity {

    /**
     * Boxed Long, so it may be null, for instance on an instance made with the no-argument
     * constructor.
     */
    private Long id;

    /**
     * 文件保存的文件夹
     */
    private String filePath;
    /**
     * 文件名
     */
    private String fileName;

    /**
     * 下载的地址
     */
    private String url;
    /**
     * Cookie
     */
    private String cookie;

    /**
     * userAgent
     */
    private String userAgent;

    /**
     * 下载文件的信息
     */
    private String contentDisposition;
    private String mimetype;

    /**
     * 下载 的起始时间
     */
    private Long startTime;
    /**
     * 下载的结束时间
     */
    private Long endTime;
    /**
     * 进度
     */
    private int progress;

    /**
     * 下载状态
     */
    private int status;

    /**
     * 文件的长度
     */
    private Long contentLength;
    /**
     * 更新时间
     */
    private long updateTime = 0L;

    /**
     * 是否自动打开
     */
    private boolean autoOpen;

    /**
     * Kept as an int, not a boolean like autoOpen, and no value range is enforced here.
     */
    private int sysNotification;

    public String getContentDisposition() {
        return contentDisposition;
    }

    public void setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    public Long getContentLength() {
        return contentLength;
    }

    public void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * 获取文件全路径名
     */
    public String getFileFullPath() {
        // Joins folder and name with the platform separator, e.g. filePath "/data/dl" and fileName
        // "a.pdf" give "/data/dl/a.pdf" on Unix; both should be set first, since string
        // concatenation turns a null part into the text null.
        return filePath + File.separator + fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSysNotification() {
        return sysNotification;
    }

    public void setSysNotification(int sysNotification) {
        this.sysNotification = sysNotification;
    }

    /**
     * The field is a primitive long starting at 0L, so this never returns null; the value is boxed
     * on return.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean getAutoOpen() {
        return this.autoOpen;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Parameter order differs from field order: status comes before autoOpen and sysNotification,
     * and contentLength is last; progress and updateTime are not parameters, so they start at 0
     * and 0L.
     */
    public NoHttpDownloadEntity(Long id, String filePath, String fileName, String url, String cookie,
                                String userAgent, String contentDisposition, String mimetype,
                                Long startTime, Long endTime, int status, boolean autoOpen,
                                int sysNotification, Long contentLength) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.url = url;
        this.cookie = cookie;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.autoOpen = autoOpen;
        this.sysNotification = sysNotification;
        this.contentLength = contentLength;
    }
    /**
     * Leaves every field at its default: object fields null, progress, status and sysNotification
     * 0, autoOpen false, updateTime 0L.
     */
    public NoHttpDownloadEntity() {
    }
}
