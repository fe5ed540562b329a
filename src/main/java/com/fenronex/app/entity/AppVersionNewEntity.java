/*
 * Holds one app release record: version code, creation time, download URL, file size, id, a force
 * flag, remarks and a status. Each value has a getter and setter. No method checks or converts a
 * value, so whatever the caller sets is returned unchanged.
 */
package com.fenronex.app.entity;

public class AppVersionNewEntity {
    private String versionCode;
    /**
     * Kept as a long, unlike most other fields; the class gives it no unit or format.
     */
    private long versionCreateTime;
    private String versionDownloadUrl;
    /**
     * File size is kept as text, so any formatting or parsing is left to whoever sets or reads it.
     */
    private String versionFileSize;
    private String versionId;
    /**
     * An int flag rather than a boolean; the class gives no meaning to its values and accepts any
     * int.
     */
    private int versionIsForce;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public long getVersionCreateTime() {
        return versionCreateTime;
    }

    public void setVersionCreateTime(long versionCreateTime) {
        this.versionCreateTime = versionCreateTime;
    }

    public String getVersionDownloadUrl() {
        return versionDownloadUrl;
    }

    public void setVersionDownloadUrl(String versionDownloadUrl) {
        this.versionDownloadUrl = versionDownloadUrl;
    }

    public String getVersionFileSize() {
        return versionFileSize;
    }

    public void setVersionFileSize(String versionFileSize) {
        this.versionFileSize = versionFileSize;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public int getVersionIsForce() {
        return versionIsForce;
    }

    public void setVersionIsForce(int versionIsForce) {
        this.versionIsForce = versionIsForce;
    }

    public String getVersionRemarks() {
        return versionRemarks;
    }

    public void setVersionRemarks(String versionRemarks) {
        this.versionRemarks = versionRemarks;
    }

    public int getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }

    /**
     * These two fields sit below their accessors; where a field is declared in the class body has
     * no effect on how it is read or set.
     */
    private String versionRemarks;
    private int versionStatus;
}
