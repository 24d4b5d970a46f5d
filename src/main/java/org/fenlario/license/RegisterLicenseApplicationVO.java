/*
 * Maps one database row per registered application through JPA: appId is the primary key,
 * licenseRequestCode holds the request code text, and two timestamps record creation and the last
 * operation. Apart from one update hook the class has only plain accessors.
 */
package org.fenlario.license;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

/**
 * A license request code registered by another application, keyed by the appId handed back to it.
 */
@Entity
@Table
public class RegisterLicenseApplicationVO {
    @Id
    @Column
    private String appId;

    /**
     * Length 65535 lets the column hold a request code far longer than the JPA default string
     * length of 255.
     */
    @Column(length = 65535)
    private String licenseRequestCode;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Runs before each JPA update of this row and sets lastOpDate to null, so a value given
     * through setLastOpDate is not what the update carries.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLicenseRequestCode() {
        return licenseRequestCode;
    }

    public void setLicenseRequestCode(String licenseRequestCode) {
        this.licenseRequestCode = licenseRequestCode;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
