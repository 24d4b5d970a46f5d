/*
 * Mutable bean that an AdditionalLicenseFactory returns in lists; fields are filled through one of
 * the constructors or the setters, and equality and hashing cover all six fields.
 */
package org.fenlario.license;

import java.util.Objects;

/**
 * One additional license as reported to the API: its type, where it comes from and its content.
 */
public class AdditionalLicenseInfo {
    private AdditionalLicenseType type;
    private String path;
    private String keyId;
    private String license;
    /**
     * appId and primaryLicenseInfo are set by no constructor; they stay null until their setters
     * are called.
     */
    private String appId;
    private String primaryLicenseInfo;

    public AdditionalLicenseInfo() {
    }

    public AdditionalLicenseInfo(AdditionalLicenseType type, String path, String license) {
        this.type = type;
        this.path = path;
        this.license = license;
    }

    /**
     * Delegates to the three-argument constructor first, so keyId is the only field it adds.
     */
    public AdditionalLicenseInfo(AdditionalLicenseType type, String path, String keyId, String license) {
        this(type, path, license);
        this.keyId = keyId;
    }

    public AdditionalLicenseType getType() {
        return type;
    }

    public void setType(AdditionalLicenseType type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPrimaryLicenseInfo() {
        return primaryLicenseInfo;
    }

    public void setPrimaryLicenseInfo(String primaryLicenseInfo) {
        this.primaryLicenseInfo = primaryLicenseInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using instanceof rather than comparing classes lets a subclass instance compare equal to
        // a plain one; null also fails this test.
        if (!(o instanceof AdditionalLicenseInfo)) {
            return false;
        }
        AdditionalLicenseInfo that = (AdditionalLicenseInfo) o;
        // type is an enum, so == is enough; the other five fields go through Objects.equals, which
        // treats two nulls as equal.
        return type == that.type && Objects.equals(path, that.path) && Objects.equals(keyId, that.keyId)
                && Objects.equals(license, that.license) && Objects.equals(appId, that.appId)
                && Objects.equals(primaryLicenseInfo, that.primaryLicenseInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals; changing any of them after the object is put into
        // a hash-based set or map leaves it in the wrong bucket.
        return Objects.hash(type, path, keyId, license, appId, primaryLicenseInfo);
    }
}
