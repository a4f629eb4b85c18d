/*
 * Holds one photo submission as a mutable record: its health code, a unique data id, the submit
 * time, the file path and an upload flag. UploadPhotoBeanDao reads these fields through the
 * getters when binding a row and writes them back through the constructor or setters when reading
 * one.
 */
package com.misanix.liverfatstudy.model.bean.db;

/**
 * 上传图片信息
 */
public class UploadPhotoBean{

    private String healthCode;

    /**
     * UploadPhotoBeanDao uses this as the table's primary key, a TEXT column declared NOT NULL
     * UNIQUE, so a bean saved with it null cannot be inserted.
     */
    private String dataUniqueId;

    private long submitTime;

    private String photoPath;

    /**
     * Stored by the DAO as INTEGER 1 or 0.
     */
    private boolean hasUpload;

    public UploadPhotoBean(String healthCode, String dataUniqueId,
            long submitTime, String photoPath, boolean hasUpload) {
        this.healthCode = healthCode;
        this.dataUniqueId = dataUniqueId;
        this.submitTime = submitTime;
        this.photoPath = photoPath;
        this.hasUpload = hasUpload;
    }

    /**
     * Leaves the strings null, submitTime 0 and hasUpload false until the setters run.
     */
    public UploadPhotoBean() {
    }

    public String getDataUniqueId() {
        return this.dataUniqueId;
    }

    public boolean getHasUpload() {
        return this.hasUpload;
    }

    public String getHealthCode() {
        return this.healthCode;
    }

    /**
     * Same field as getPhotoPath; setPath and setPhotoPath both write it, so whichever is called
     * last wins.
     */
    public String getPath() {
        return this.photoPath;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public long getSubmitTime() {
        return this.submitTime;
    }

    public void setDataUniqueId(String dataUniqueId) {
        this.dataUniqueId = dataUniqueId;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    @Override
    public String toString() {
        return "UploadPhotoBean{" +
                "healthCode='" + healthCode + '\'' +
                ", dataUniqueId='" + dataUniqueId + '\'' +
                ", submitTime=" + submitTime +
                ", photoPath=" + photoPath +
                ", hasUpload=" + hasUpload +
                '}';
    }
}
