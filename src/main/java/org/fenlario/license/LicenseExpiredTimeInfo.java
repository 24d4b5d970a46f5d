/*
 * Turns an expiry moment into a type name plus a signed count of days left. The expiry can come
 * from a license inventory, an add-on license or a primary storage license. Each valueOf factory
 * copies the type and passes the expiry to getDaysBetween, which compares it with the current
 * clock. The inventory and add-on factories return null when required input is missing, while the
 * storage factory checks nothing.
 */
package org.fenlario.license;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.storage.primary.PrimaryStorageLicenseInfo;

public class LicenseExpiredTimeInfo {
    private String licenseType;
    private long enabledDays;

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public long getEnabledDays() {
        return enabledDays;
    }

    public void setEnabledDays(long enabledDays) {
        this.enabledDays = enabledDays;
    }

    /**
     * Expects the inventory's expiry as an ISO-8601 date-time with an offset, such as
     * 2030-01-01T00:00:00+08:00. OffsetDateTime.parse throws DateTimeParseException for any other
     * form.
     */
    public static LicenseExpiredTimeInfo valueOf(LicenseInventory inventory) {
        if (inventory.getExpiredDate() == null || inventory.getLicenseType() == null) {
            return null;
        }

        LicenseExpiredTimeInfo licenseExpiredTimeInfo = new LicenseExpiredTimeInfo();
        licenseExpiredTimeInfo.setLicenseType(inventory.getLicenseType());
        licenseExpiredTimeInfo.setEnabledDays(getDaysBetween(OffsetDateTime.parse(inventory.getExpiredDate())));
        return licenseExpiredTimeInfo;
    }

    /**
     * Returns null when there is no expiry, an empty list when the module name is null, and
     * otherwise a list of exactly one entry, so callers must handle all three results.
     */
    public static List<LicenseExpiredTimeInfo> valueOf(LicenseInfo addon) {
        if (addon.getExpireTime() == null) {
            return null;
        }

        List<LicenseExpiredTimeInfo> licenseExpiredTimeInfos = new ArrayList<>();
        String module = addon.getAddOnModule();
        if (module != null) {
            LicenseExpiredTimeInfo licenseExpiredTimeInfo = new LicenseExpiredTimeInfo();
            licenseExpiredTimeInfo.setLicenseType(module);
            licenseExpiredTimeInfo.setEnabledDays(getDaysBetween(addon.getExpireTime()));
            licenseExpiredTimeInfos.add(licenseExpiredTimeInfo);
        }
        return licenseExpiredTimeInfos;
    }

    /**
     * A null storage info, or a null expiry inside it, throws NullPointerException, since nothing
     * is checked first.
     */
    public static LicenseExpiredTimeInfo valueOf(PrimaryStorageLicenseInfo primaryStorageLicenseInfo) {
        LicenseExpiredTimeInfo licenseExpiredTimeInfo = new LicenseExpiredTimeInfo();
        licenseExpiredTimeInfo.setLicenseType(primaryStorageLicenseInfo.getType());
        licenseExpiredTimeInfo.setEnabledDays(getDaysBetween(primaryStorageLicenseInfo.getExpireTime()));
        return licenseExpiredTimeInfo;
    }

    /**
     * Never returns 0, because Duration.toDays truncates and then one is added away from zero. An
     * expiry 36 hours ahead gives 1 + 1 = 2; an expiry 2 hours ago gives -(0 + 1) = -1; an expiry
     * equal to now is not before now, so the result is 1.
     */
    private static long getDaysBetween(OffsetDateTime expireTime) {
        OffsetDateTime now = OffsetDateTime.now();
        if (expireTime.isBefore(now)) {
            long days = Duration.between(expireTime, now).toDays();
            return -(days + 1);
        } else {
            long days = Duration.between(now, expireTime).toDays();
            return days + 1;
        }
    }
}
