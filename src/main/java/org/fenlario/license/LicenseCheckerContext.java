/*
 * Holds settings for a license check and, in splitHaLicenseRecords, links each license that needs
 * history to LicenseHistoryVO rows. Existing rows with the same uuid and type are moved to the
 * current management node; otherwise a near-identical record is searched for and a new row is
 * merged into it. New rows are collected and persisted together after the loop.
 */
package org.fenlario.license;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.utils.TimeUtils;

public class LicenseCheckerContext {
    public String productNameHash;
    public String syscode;
    public File cacert;

    public boolean needSplitHaLicenseRecords = false;

    public void splitHaLicenseRecords(List<LicenseInfo> licenses) {
        // Collects only new rows; updates to existing rows are issued immediately.
        List<LicenseHistoryVO> records = new ArrayList<>(licenses.size());

        for (LicenseInfo license : licenses) {
            if (!PlatformLicense.needSaveHistory(license)) {
                continue;
            }

            // Latest upload date among rows with this uuid and type, or null when none exist.
            Long uploadDate = Q.New(LicenseHistoryVO.class)
                    .eq(LicenseHistoryVO_.uuid, license.getUuid())
                    .eq(LicenseHistoryVO_.licenseType, license.getLicenseType())
                    .select(LicenseHistoryVO_.uploadDate)
                    .orderBy(LicenseHistoryVO_.uploadDate, SimpleQuery.Od.DESC)
                    .limit(1)
                    .findValue();
            if (uploadDate != null) {
                // Every matching row, not just the latest, is reassigned to the current management
                // node, and the license takes the latest upload date as its upload time.
                SQL.New(LicenseHistoryVO.class)
                        .eq(LicenseHistoryVO_.uuid, license.getUuid())
                        .eq(LicenseHistoryVO_.licenseType, license.getLicenseType())
                        .set(LicenseHistoryVO_.managementNodeUuid, Platform.getManagementServerId())
                        .update();

                license.setUploadTime(TimeUtils.offsetDateTimeOf(uploadDate));
            } else {
                LicenseHistoryVO licenseVO = license.toHistoryVOInUpdateForLegacy();

                // look for a record issued within one day of this license with the same validity period
                final long startTime = licenseVO.getIssuedDate() - Duration.ofSeconds(24 * 3600).toMillis();
                // Window is 24 hours either side in milliseconds: issued at T, it spans
                // T-86,400,000 to T+86,400,000.
                final long endTime = licenseVO.getIssuedDate() + Duration.ofSeconds(24 * 3600).toMillis();
                // Validity length must match exactly, so a record valid for 365 days only merges
                // with another valid for 365 days.
                final long duration = licenseVO.getExpiredDate() - licenseVO.getIssuedDate();
                List<LicenseHistoryVO> historyVOs = Q.New(LicenseHistoryVO.class)
                        .eq(LicenseHistoryVO_.licenseType, licenseVO.getLicenseType())
                        .eq(LicenseHistoryVO_.prodInfo, licenseVO.getProdInfo())
                        .eq(LicenseHistoryVO_.userName, licenseVO.getUserName())
                        .eq(LicenseHistoryVO_.quotaType, licenseVO.getQuotaType())
                        .eq(LicenseHistoryVO_.quota, licenseVO.getQuota())
                        .gte(LicenseHistoryVO_.issuedDate, startTime)
                        .lte(LicenseHistoryVO_.issuedDate, endTime)
                        .list();

                Optional<LicenseHistoryVO> opt = historyVOs.stream().
                        filter(vo -> (vo.getExpiredDate() - vo.getIssuedDate()) == duration)
                        .findAny();
                // Without a match the license gets no history row and keeps its upload time.
                if (!opt.isPresent()) {
                    continue;
                }

                LicenseHistoryVO mergedLicense = opt.get();
                // The new row inherits the matched record's upload date and points to it through
                // mergedTo, so both share one upload time.
                licenseVO.setUploadDate(mergedLicense.getUploadDate());
                licenseVO.setMergedTo(mergedLicense.getId());
                license.setUploadTime(TimeUtils.offsetDateTimeOf(licenseVO.getUploadDate()));
                records.add(licenseVO);
            }
        }

        // All new rows are persisted in one call once the loop is done, including when the list is
        // empty.
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        dbf.persistCollection(records);
    }
}
