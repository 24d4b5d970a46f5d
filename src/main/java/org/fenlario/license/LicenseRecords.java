/*
 * Keeps a history table of installed licenses. saveAll turns LicenseInfo objects into
 * LicenseHistoryVO rows according to the update source. It links each row to a stored root row
 * with the same hash and source, issued within a day, and persists the rows whose license type
 * needs history. collectUploadDate and findLicenseRecordByLicenses read that table back, taking
 * the newest row per uuid and license type as a license's upload time. saveForCtl consumes the
 * install records file, which holds one timestamp and path per line, and feeds the licenses found
 * under each path into saveAll with the Ctl source.
 */
package org.fenlario.license;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

@SuppressWarnings("Duplicates")
public class LicenseRecords {
    private static final CLogger logger = Utils.getLogger(LicenseRecords.class);
    /**
     * Guards the read-then-delete of the install records file, so calls in this process don't
     * interleave those two steps.
     */
    private static final Object CTL_LOCK = new Object();

    public static void saveAll(List<LicenseInfo> licenses, LicenseUpdateSource source) {
        if (licenses.isEmpty()) {
            return;
        }

        // Licenses without an upload time are stamped with now, while times already set, such as
        // the record timestamps from saveForCtl, are kept; the caller's objects are changed in
        // place.
        licenses.stream().filter(it -> it.getUploadTime() == null).forEach(it -> it.setUploadTime(OffsetDateTime.now()));
        Function<LicenseInfo, LicenseHistoryVO> converter;
        // The source picks the LicenseInfo converter; Legacy falls to default and nothing is
        // saved.
        switch(source) {
            case UploadFile:
                converter = LicenseInfo::toHistoryVOInUpdateLicenseAction;
                break;
            case Ctl:
                converter = LicenseInfo::toHistoryVOInUpdateFromCtl;
                break;
            case UKey:
                converter = LicenseInfo::toHistoryVOInUpdateFromUKey;
                break;
            default:
                return;
        }
        List<LicenseHistoryVO> records = licenses.stream().map(converter).collect(Collectors.toList());
        saveAll(records);
    }

    /**
     * Filters rows by license type and sets mergedTo on each kept row before one batched persist.
     * New rows are only matched against stored rows, not against each other, so two new rows with
     * the same hash both stay unmerged unless a stored root matches.
     */
    private static void saveAll(List<LicenseHistoryVO> licensesNeedToRecord) {
        if (licensesNeedToRecord.isEmpty()) {
            return;
        }

        List<LicenseHistoryVO> vos = new ArrayList<>();
        for (LicenseHistoryVO vo : licensesNeedToRecord) {
            // Types for which PlatformLicense says no history is needed are dropped before the
            // merge lookup.
            if (!PlatformLicense.checkNeedSaveHistoryLicenseType(vo.getLicenseType())) {
                continue;
            }

            vos.add(vo);
            // Duration.ofSeconds(86400) is 86,400,000 ms, so an issued date T matches stored roots
            // issued from T-86,400,000 to T+86,400,000 inclusive.
            List<Long> mergedLicenseIds = Q.New(LicenseHistoryVO.class).eq(LicenseHistoryVO_.hash, vo.getHash()).
                    eq(LicenseHistoryVO_.source, vo.getSource()).
                    // 0 means it's a root of one kind of license.
                    eq(LicenseHistoryVO_.mergedTo, 0).
                    gte(LicenseHistoryVO_.issuedDate, vo.getIssuedDate() - Duration.ofSeconds(86400L).toMillis()).
                    lte(LicenseHistoryVO_.issuedDate, vo.getIssuedDate() + Duration.ofSeconds(86400L).toMillis()).
                    select(LicenseHistoryVO_.id).
                    listValues();
            if (mergedLicenseIds.isEmpty()) {
                continue;
            }

            // With several matches the first id returned is used; with none, mergedTo is left as
            // the converter set it.
            vo.setMergedTo(mergedLicenseIds.get(0));
        }

        if (!vos.isEmpty()) {
            DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
            dbf.persistCollection(vos);
        }
    }

    /**
     * Sets each license's upload time from the newest history row with the same uuid and license
     * type, or to null when there is none; the stored millisecond date is converted in the JVM
     * default zone.
     */
    public static void collectUploadDate(List<LicenseInfo> licenses) {
        List<LicenseHistoryVO> records = findLicenseRecordByLicenses(licenses);
        for (LicenseInfo license : licenses) {
            Optional<LicenseHistoryVO> optional = records.stream().filter(it -> it.getUuid().equals(license.getUuid()) && it.getLicenseType().equals(license.getLicenseType())).findFirst();
            if (!optional.isPresent()) {
                license.setUploadTime(null);
                continue;
            }

            OffsetDateTime uploadDate = OffsetDateTime.ofInstant(Instant.ofEpochMilli(optional.get().getUploadDate()), ZoneId.systemDefault());
            license.setUploadTime(uploadDate);
        }
    }

    /**
     * Loads every history row for the given uuids, of any license type, and keeps one row per
     * "uuid::type" key. On a clash the larger uploadDate wins and equal dates keep the first row,
     * so rows for one key uploaded at 100 and 200 leave only the 200 row. Empty input returns an
     * empty list without querying.
     */
    public static List<LicenseHistoryVO> findLicenseRecordByLicenses(List<LicenseInfo> licenses) {
        if (licenses.isEmpty()) {
            return Collections.emptyList();
        }

        List<LicenseHistoryVO> historyVOs = Q.New(LicenseHistoryVO.class)
                .in(LicenseHistoryVO_.uuid, licenses.stream().map(LicenseInfo::getUuid).collect(Collectors.toList()))
                .list();
        Map<String, LicenseHistoryVO> map = historyVOs.stream().collect(Collectors.toMap(license -> String.format("%s::%s", license.getUuid(), license.getLicenseType()), Function.identity(), (a, b) -> a.getUploadDate() >= b.getUploadDate() ? a : b));
        return new ArrayList<>(map.values());
    }

    /**
     * Each line must be "<epoch millis> <path>" with a single space. Blank lines, extra tokens,
     * unparseable numbers and paths that are the license directory itself or not below it are
     * logged and skipped. Files.isSameFile throws for a path that doesn't exist, and the catch
     * turns that into a skip too.
     */
    public static void saveForCtl() {
        String content = readCtlLicenseRecordsFile();
        if (content == null) {
            return;
        }

        String[] records = content.split("\n");
        LicenseManagerImpl licenseManager = Platform.getComponentLoader().getComponent(LicenseManagerImpl.class);
        for (String record : records) {
            final OffsetDateTime time;
            final String path;
            try {
                String[] array = record.trim().split(" ");
                if (array.length != 2) {
                    logger.warn(String.format("fail to parse license records[%s] because of invalid format", record));
                    continue;
                }
                time = OffsetDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(array[0])), ZoneId.systemDefault());
                path = array[1];
                if (!PathUtil.isValidPath(path) || Files.isSameFile(Paths.get("/var/lib/zstack/license"), Paths.get(path)) || !PathUtil.isParentPath(path, "/var/lib/zstack/license")) {
                    logger.warn(String.format("fail to parse license records[%s] because of invalid path[%s]", record, path));
                    continue;
                }
            } catch (Exception e) {
                logger.warn(String.format("fail to parse license records[%s] because %s", record, e.getMessage()));
                continue;
            }

            // Only licenses whose path starts with the record's path are kept, and all of them get
            // the record's timestamp before being saved with the Ctl source.
            List<LicenseInfo> licenses = licenseManager.getLicenseInfoFromSpecifiedPath(path).stream().filter(it -> it.getPath().startsWith(path)).collect(Collectors.toList());
            if (!licenses.isEmpty()) {
                licenses.forEach(it -> it.setUploadTime(time));
                saveAll(licenses, LicenseUpdateSource.Ctl);
            }
        }
    }

    /**
     * Returns null when the records file is absent; otherwise returns its content and deletes the
     * file, so its lines are read once even when saveForCtl skips some of them.
     */
    private static String readCtlLicenseRecordsFile() {
        if (!PathUtil.exists(LicenseConstant.INSTALL_LICENSE_RECORDS)) {
            return null;
        }

        synchronized (CTL_LOCK) {
            String content = PathUtil.readFileToString(LicenseConstant.INSTALL_LICENSE_RECORDS, StandardCharsets.UTF_8);
            PathUtil.forceRemoveFile(LicenseConstant.INSTALL_LICENSE_RECORDS);
            return content;
        }
    }
}
