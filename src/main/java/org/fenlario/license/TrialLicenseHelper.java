/*
 * Rewrites trial-style LicenseInfo objects in place. It fixes host or CPU socket counts, product,
 * and issue and expiry times for specific license kinds. The times come from the schema_version
 * table, read through the DatabaseFacade: either the first migration's install time or the V4.0.0
 * schema's install time. Each convert method returns the same object wrapped in a one-element
 * list. A license that does not match is returned untouched, before any database query runs.
 */
package org.fenlario.license;

import java.sql.Timestamp;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

import javax.persistence.Query;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.exception.CloudRuntimeException;

public class TrialLicenseHelper {
    /**
     * Trial licenses become single-host Enterprise Cloud TrialExt licenses. For example, if the V4
     * schema was installed at time T, the expiry becomes T plus 365 days, whatever expiry was set
     * before.
     */
    public static List<LicenseInfo> convertCloudTrialLicense(LicenseInfo info) {
        if (!PlatformLicense.isTrialLicense(info.getLicenseType())) {
            return Collections.singletonList(info);
        }

        info.setLicenseType(LicenseType.TrialExt);
        info.setHostNum(1);
        info.setProduct(new LicenseProduct("Enterprise", "Cloud"));
        if (info.getIssueTime() == null) {
            // Only a missing issue time is filled; an existing one is kept.
            info.setIssueTime(getVersion4InstallTime());
        }
        info.setExpireTime(getVersion4InstallTime().plus(Duration.ofDays(365)));

        return Collections.singletonList(info);
    }

    // reduce cube preset license to a 30-day trial from the first install time
    public static List<LicenseInfo> convertCubePresetLicense(LicenseInfo info) {
        if (!isCubePresetTrialLicense(info)) {
            return Collections.singletonList(info);
        }
        info.setHostNum(10);
        info.setProduct(new LicenseProduct("Enterprise", "Cloud"));
        info.setExpireTime(getFirstInstallTime().plus(Duration.ofDays(30)));
        return Collections.singletonList(info);
    }

    public static boolean isCubePresetTrialLicense(LicenseInfo info) {
        // Both the fixed UUID and the ext-trial type must match.
        if ("1388a6f3ee30445a849520d4a380908e".equals(info.getUuid()) && PlatformLicense.isExtTrialLicense(info.getLicenseType())) {
            return true;
        }
        return false;
    }

    /**
     * Covers six fixed UUIDs of ext-trial licenses, each with its own host or socket count and
     * product. For example, the 0e19797b… license gets 10000 CPU sockets, Advanced ZSV, and expiry
     * at V4 install plus 90 days.
     */
    public static List<LicenseInfo> convertZSVPresetLicense(LicenseInfo info) {
        if (!PlatformLicense.isExtTrialLicense(info.getLicenseType())) {
            return Collections.singletonList(info);
        }

        if ("031ff656dadb4a8cb8cf625af7fae2e7".equals(info.getUuid())) {
            info.setHostNum(1);
            info.setUser("Trial User");
            info.setProduct(new LicenseProduct("Basic", "ZSV"));
        } else if ("03bdaaafe69f45a2a4e778818ddb916c".equals(info.getUuid())) {
            info.setHostNum(10);
            info.setProduct(new LicenseProduct("Advanced", "ZSV", "XinChuang"));
        } else if ("0e19797bd2c44161a58be8b73f36e004".equals(info.getUuid())) {
            info.setCpuSocketsNum(10000);
            info.setUser("Trial User");
            info.setProduct(new LicenseProduct("Advanced", "ZSV"));
        } else if ("1a2156e4e6334e22947e5106cb48c081".equals(info.getUuid())) {
            info.setCpuSocketsNum(2);
            info.setProduct(new LicenseProduct("Enterprise", "ZSV", "XinChuang"));
        } else if ("ac7212f14bfc4918855bd0105a2649d9".equals(info.getUuid())) {
            info.setCpuSocketsNum(10000);
            info.setProduct(new LicenseProduct("Enterprise", "ZSV", "XinChuang"));
        } else if ("33d171212cb64bddbbb978a2a52707d2".equals(info.getUuid())) {
            info.setHostNum(1);
            info.setUser("Trial User");
            info.setProduct(new LicenseProduct("Advanced", "ZSV", "XinChuang"));
        } else {
            // An ext-trial license with any other UUID is returned unchanged, with no database
            // read.
            return Collections.singletonList(info);
        }

        OffsetDateTime expectIssueTime = getVersion4InstallTime();
        // Unlike convertCloudTrialLicense, the issue time is always overwritten here, even when
        // the license already had one.
        info.setIssueTime(expectIssueTime);

        if ("031ff656dadb4a8cb8cf625af7fae2e7".equals(info.getUuid()) ||
            "03bdaaafe69f45a2a4e778818ddb916c".equals(info.getUuid()) ||
            "1a2156e4e6334e22947e5106cb48c081".equals(info.getUuid())) {
            info.setExpireTime(expectIssueTime.plus(Duration.ofDays(30)));
        } else if ("0e19797bd2c44161a58be8b73f36e004".equals(info.getUuid()) ||
                   "ac7212f14bfc4918855bd0105a2649d9".equals(info.getUuid())) {
            info.setExpireTime(expectIssueTime.plus(Duration.ofDays(90)));
        } else if ("33d171212cb64bddbbb978a2a52707d2".equals(info.getUuid())) {
            // This UUID gets a 36500-day span from the V4 install time.
            info.setExpireTime(expectIssueTime.plus(Duration.ofDays(36500)));
        }

        return Collections.singletonList(info);
    }


    //set missing custom trialExt license issueTime to the first schema install time
    //set missing custom trialExt license expireTime to the first schema install time + 365 Days
    //set product name to Enterprise
    public static List<LicenseInfo> convertCustomTrialExtLicense(LicenseInfo info) {
        if (!isCustomTrialExtLicense(info)) {
            return Collections.singletonList(info);
        }

        if (info.getIssueTime() == null) {
            info.setIssueTime(getFirstInstallTime());
        }
        if (info.getExpireTime() == null) {
            info.setExpireTime(getFirstInstallTime().plus(Duration.ofDays(365)));
        }
        // The product is replaced even when the license already named one.
        info.setProduct(new LicenseProduct("Enterprise"));

        return Collections.singletonList(info);
    }

    public static boolean isCustomTrialExtLicense(LicenseInfo info) {
        // An ext-trial license counts as custom only if PlatformLicense does not treat it as a
        // preset.
        if (!PlatformLicense.isPresetLicense(info) && PlatformLicense.isExtTrialLicense(info.getLicenseType())) {
            return true;
        }
        return false;
    }

    @Transactional(readOnly = true)
    private static OffsetDateTime getFirstInstallTime() {
        String sql = "select installed_on from schema_version where installed_rank = 1";
        Query q = databaseFacade().getEntityManager().createNativeQuery(sql);
        List<Object> ret = q.getResultList();
        // With no such row, no start time can be derived, so every caller fails with
        // CloudRuntimeException.
        if (ret.isEmpty()) {
            throw new CloudRuntimeException("cannot get the license beginning time");
        }

        // Timestamp.valueOf needs the JDBC escape format yyyy-mm-dd hh:mm:ss[.f…]. The instant is
        // then placed in the JVM's default time zone.
        return OffsetDateTime.ofInstant(Timestamp.valueOf(ret.get(0).toString()).toInstant(), ZoneId.systemDefault());
    }

    @Transactional(readOnly = true)
    private static OffsetDateTime getVersion4InstallTime() {
        // Matches on the V4.0.0 schema script name rather than on rank. If several rows match, the
        // first is used.
        String sql = "select installed_on from schema_version where script = 'V4.0.0__schema.sql'";
        Query q = databaseFacade().getEntityManager().createNativeQuery(sql);
        List<Object> ret = q.getResultList();
        if (ret.isEmpty()) {
            throw new CloudRuntimeException("cannot get the license beginning time");
        }

        return OffsetDateTime.ofInstant(Timestamp.valueOf(ret.get(0).toString()).toInstant(), ZoneId.systemDefault());
    }

    /**
     * Looked up from the platform component loader on every call, since these static helpers hold
     * no injected fields.
     */
    private static DatabaseFacade databaseFacade() {
        return Platform.getComponentLoader().getComponent(DatabaseFacade.class);
    }
}
