/*
 * Turns lists of license info into history rows and persists them through the database facade.
 * Each public save method first stamps any missing upload time with the current time. It then
 * converts each license into a history row suited to its source and passes the rows to the private
 * saveAll. That method drops license types not meant for history and links each row to an earlier
 * unmerged row with the same hash, source and cause issued within a day. On the reading side,
 * upload times are rebuilt from the newest row for each uuid and license type. saveForCtl replays
 * a records file written during manual uploads and then deletes that file.
 */
package org.fenlario.license.compute.records;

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

import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.license.LicenseConstant;
import org.fenlario.license.LicenseHistoryVO;
import org.fenlario.license.LicenseHistoryVO_;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.PlatformLicense;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

public class LicenseRecords {
    private static final CLogger logger = Utils.getLogger(LicenseRecords.class);

    /**
     * 需要持久化的授权信息，包括创建/更新/合并
     */
    public static void saveAll(List<LicenseInfo> licenses, LicenseHistoryCause cause) {
        // An empty list returns before any upload time is touched.
        if (CollectionUtils.isEmpty(licenses)) {
            return;
        }

        // 未设置上传时间的license以当前时间作为上传时间
        licenses.stream().filter(lic -> lic.getUploadTime() == null)
                .forEach(lic -> lic.setUploadTime(OffsetDateTime.now()));

        // Upload times are stamped before this check, so a rejected cause still leaves the given
        // licenses with their upload time set. Only UpdateLicense reaches persistence.
        if (cause != LicenseHistoryCause.UpdateLicense) {
            logger.warn(String.format("unsupported license history cause for local saveAll: %s", cause));
            return;
        }

        // Each license becomes a history row built for the update-license action, and the rows
        // then go through the merge lookup in the private saveAll.
        saveAll(licenses.stream().map(LicenseInfo::toHistoryVOInUpdateLicenseAction)
                .collect(Collectors.toList()));
    }

    /**
     * CTL形式手动上传需要持久化的授权信息，包括创建/更新/合并
     */
    public static void saveAllFromCtl(List<LicenseInfo> licenses) {
        if (CollectionUtils.isEmpty(licenses)) {
            return;
        }

        // 未设置上传时间的license以当前时间作为上传时间
        licenses.stream().filter(lic -> lic.getUploadTime() == null)
                .forEach(lic -> lic.setUploadTime(OffsetDateTime.now()));

        // Rows are built for the manual CTL source and take the same merge path as any other
        // update.
        saveAll(licenses.stream().map(LicenseInfo::toHistoryVOInUpdateFromCtl)
                .collect(Collectors.toList()));
    }

    /**
     * Follows the same flow as saveAllFromCtl, but builds each row for the UKey source. No cause
     * is checked here.
     */
    public static void saveAllFromUKey(List<LicenseInfo> licenses) {
        if (CollectionUtils.isEmpty(licenses)) {
            return;
        }
        licenses.stream().filter(lic -> lic.getUploadTime() == null)
                .forEach(lic -> lic.setUploadTime(OffsetDateTime.now()));
        saveAll(licenses.stream().map(LicenseInfo::toHistoryVOInUpdateFromUKey)
                .collect(Collectors.toList()));
    }

    /**
     * 需要持久化的授权信息，来源为license server
     */
    public static void saveFromLicenseServer(List<LicenseInfo> licenses, LicenseHistoryCause cause) {
        if (CollectionUtils.isEmpty(licenses)) {
            return;
        }

        // This check runs before stamping, so licenses carrying any other cause are neither
        // stamped nor stored.
        if (cause != LicenseHistoryCause.ChangeToLicenseServer && cause != LicenseHistoryCause.UpdateLicense) {
            logger.warn(String.format("unsupported license history cause for saveFromLicenseServer: %s", cause));
            return;
        }

        // 未设置上传时间的license以当前时间作为上传时间
        licenses.stream().filter(lic -> lic.getUploadTime() == null)
                .forEach(lic -> lic.setUploadTime(OffsetDateTime.now()));
        saveAll(licenses.stream().map(licenseInfo -> licenseInfo.toHistoryVOFromLicenseServer(cause))
                .collect(Collectors.toList()));
    }

    /**
     * 需要持久化的授权信息，在本地模式中使用，但曾经使用过license server模式
     */
    public static void saveLocalAfterLeaveServer(List<LicenseInfo> licenses) {
        if (CollectionUtils.isEmpty(licenses)) {
            return;
        }
        // 未设置上传时间的license以当前时间作为上传时间
        licenses.stream().filter(lic -> lic.getUploadTime() == null)
                .forEach(lic -> lic.setUploadTime(OffsetDateTime.now()));

        // 此处不进行merge检查，持久化表中也不设置mergeTo
        List<LicenseHistoryVO> vos = new ArrayList<>();
        // The type filter runs after conversion because the license type is read from the history
        // row.
        for (LicenseInfo lic : licenses) {
            LicenseHistoryVO vo = lic.toHistoryVOAfterLeaveServer();
            if (!PlatformLicense.checkNeedSaveHistoryLicenseType(vo.getLicenseType())) {
                continue;
            }
            // Zero is the value the merge lookup in saveAll matches on, so later saves can still
            // merge into these rows.
            vo.setMergedTo(0L);
            vos.add(vo);
        }

        if (!CollectionUtils.isEmpty(vos)) {
            DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
            dbf.persistCollection(vos);
        }
    }

    /**
     * license持久化逻辑
     */
    private static void saveAll(List<LicenseHistoryVO> licensesNeedToRecord) {
        // A row is stored whether or not it matches an earlier row. A match only sets mergedTo to
        // that earlier row's id.
        if (CollectionUtils.isEmpty(licensesNeedToRecord)) {
            return;
        }

        // persist histories
        List<LicenseHistoryVO> vos = new ArrayList<>();
        for (LicenseHistoryVO vo : licensesNeedToRecord) {
            if (!PlatformLicense.checkNeedSaveHistoryLicenseType(vo.getLicenseType())) {
                continue;
            }

            // The row is kept before the lookup, so a failed or empty lookup never drops it.
            vos.add(vo);
            // check if there was a same history
            List<Long> mergedLicenseIds = Q.New(LicenseHistoryVO.class)
                    .eq(LicenseHistoryVO_.hash, vo.getHash())
                    .eq(LicenseHistoryVO_.source, vo.getSource())
                    .eq(LicenseHistoryVO_.cause, vo.getCause())
                    .eq(LicenseHistoryVO_.mergedTo, 0)
                    .gte(LicenseHistoryVO_.issuedDate, vo.getIssuedDate() - Duration.ofSeconds(24 * 60 * 60).toMillis())
                    .lte(LicenseHistoryVO_.issuedDate, vo.getIssuedDate() + Duration.ofSeconds(24 * 60 * 60).toMillis())
                    .select(LicenseHistoryVO_.id)
                    .listValues();
            // The window is one day either side of the issue date, counted in milliseconds, with
            // both ends included. For an issuedDate of 100,000,000 it runs from 13,600,000 to
            // 186,400,000. Only rows that are not themselves merged are counted.
            if (CollectionUtils.isEmpty(mergedLicenseIds)) {
                continue;
            }
            // With several matches the first returned id is used. The query sets no ordering.
            vo.setMergedTo(mergedLicenseIds.get(0));
        }

        // If every row was filtered out by type, nothing is written.
        if (!CollectionUtils.isEmpty(vos)) {
            DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
            dbf.persistCollection(vos);
        }
    }

    /**
     * Sets each license's upload time from its newest history row that matches on both uuid and
     * license type. A license with no matching row gets null. The stored milliseconds are read in
     * the system default time zone.
     */
    public static void collectUploadDate(List<LicenseInfo> licenses) {
        List<LicenseHistoryVO> records = findLicenseRecordByLicenses(licenses);
        for (LicenseInfo license : licenses) {
            Optional<LicenseHistoryVO> optional = records.stream()
                    .filter(l -> l.getUuid().equals(license.getUuid())
                            && l.getLicenseType().equals(license.getLicenseType()))
                    .findFirst();
            if (!optional.isPresent()) {
                license.setUploadTime(null);
                continue;
            }
            OffsetDateTime uploadDate = Instant.ofEpochMilli(optional.get().getUploadDate())
                    .atZone(ZoneId.systemDefault()).toOffsetDateTime();
            license.setUploadTime(uploadDate);
        }
    }

    /**
     * 从已有的列表里选出最新上传的license的历史记录
     */
    public static List<LicenseHistoryVO> findLicenseRecordByLicenses(List<LicenseInfo> licenses) {
        if (CollectionUtils.isEmpty(licenses)) {
            return Collections.emptyList();
        }
        // The query filters on uuid only, so rows of other license types that share a uuid come
        // back too. The map below keys on uuid and type to keep them apart.
        List<LicenseHistoryVO> historyVOs = Q.New(LicenseHistoryVO.class)
                .in(LicenseHistoryVO_.uuid, licenses.stream().map(LicenseInfo::getUuid).collect(Collectors.toList()))
                .list();
        // When two rows share a key, the larger upload date wins, and on a tie the row met first
        // stays. For example, uploads at 10 and 20 for the same key keep the row at 20.
        Map<String, LicenseHistoryVO> map = historyVOs.stream()
                .collect(Collectors.toMap(license -> String.format("%s::%s", license.getUuid(), license.getLicenseType()),
                        Function.identity(), (existing, candidate) -> existing.getUploadDate() >= candidate.getUploadDate() ? existing : candidate));
        // The result follows the map's iteration order and is not tied to the input order.
        return new ArrayList<>(map.values());
    }

    /**
     * 手动上传license时，会用license电子账单行内容接上上传时间并落库
     */
    public static void saveForCtl() {
        // Reading the file also deletes it, so each record is handled once even if it fails to
        // parse below.
        String content = readCtlLicenseRecordsFile();
        if (content == null) {
            return;
        }

        String[] records = content.split("\n");
        LicenseManagerImpl licenseManager = Platform.getComponentLoader().getComponent(LicenseManagerImpl.class);

        for (String record : records) {
            // 上传时间(毫秒时间戳)  空格  license目录下的路径
            OffsetDateTime time;
            String path;
            try {
                // Fields are split on a single space. Two spaces between the fields give three
                // parts, and an empty line gives one part; both are skipped.
                String[] array = record.trim().split(" ");
                if (array.length != 2) {
                    logger.warn(String.format("fail to parse license records[%s] because of invalid format", record));
                    continue;
                }

                // parse from millis
                time = Instant.ofEpochMilli(Long.parseLong(array[0])).atZone(ZoneId.systemDefault()).toOffsetDateTime();
                path = array[1];
                // The path must be valid, must not be the license directory itself, and must lie
                // under it. When the path differs from that directory and does not exist,
                // isSameFile throws, and the catch skips the record.
                if (!PathUtil.isValidPath(path) || Files.isSameFile(Paths.get("/var/lib/zstack/license"), Paths.get(path)) || !PathUtil.isParentPath(path, "/var/lib/zstack/license")) {
                    logger.warn(String.format("fail to parse license records[%s] because of invalid path[%s]", record, path));
                    continue;
                }
            } catch (Exception e) {
                // This also catches a timestamp that is not a number and any failure from the path
                // checks.
                logger.warn(String.format("fail to parse license records[%s] because %s", record, e.getMessage()));
                continue;
            }

            // get all licenses under path
            List<LicenseInfo> licenses = licenseManager.getLicenseInfoFromSpecifiedPath(path).stream()
                    .filter(lic -> lic.getPath().startsWith(path)).collect(Collectors.toList());
            // Only licenses whose own path starts with the record's path are kept, and all of them
            // get the record's time.
            if (!CollectionUtils.isEmpty(licenses)) {
                // 同组的license，上传时间设置为一致
                licenses.forEach(lic -> lic.setUploadTime(time));
                // Because every time is already set, saveAllFromCtl stamps nothing new.
                saveAllFromCtl(licenses);
            }
        }
    }

    /**
     * Guards the read-then-delete of the records file so that two callers in this process cannot
     * both read the same content.
     */
    private static final Object CTL_LOCK = new Object();

    private static String readCtlLicenseRecordsFile() {
        // A missing file yields null, which saveForCtl treats as nothing to do.
        if (!PathUtil.exists(LicenseConstant.INSTALL_LICENSE_RECORDS)) {
            return null;
        }

        String content;
        synchronized (CTL_LOCK) {
            content = PathUtil.readFileToString(LicenseConstant.INSTALL_LICENSE_RECORDS, StandardCharsets.UTF_8);
            // clean up the records file
            PathUtil.forceRemoveFile(LicenseConstant.INSTALL_LICENSE_RECORDS);
        }
        return content;
    }
}
