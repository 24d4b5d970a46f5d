package org.fenlario.license;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.license.compute.Licenses;
import org.fenlario.license.entity.LicenseFetcherSpec;
import org.fenlario.license.entity.LicenseInfoBundle;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

/**
 * The licenses installed on this management node: the platform license in force and the add-on
 * licenses, read from the license folder (and the local uKey) and verified through LicenseChecker
 * against the CA certificate. A node without a valid platform license runs under the Community
 * license.
 */
public class PlatformLicense {
    private static final CLogger logger = Utils.getLogger(PlatformLicense.class);

    /**
     * The application code of this node, published by LicenseManagerImpl after it generated it.
     */
    public static volatile String licenseApplicationCode;

    /**
     * Host count the Community license permits.
     */
    static final int COMMUNITY_HOST_NUM = 1;

    /**
     * Licenses shipped with the product under fixed uuids (see TrialLicenseHelper).
     */
    private static final Set<String> PRESET_LICENSE_UUIDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "1388a6f3ee30445a849520d4a380908e",
            "031ff656dadb4a8cb8cf625af7fae2e7",
            "03bdaaafe69f45a2a4e778818ddb916c",
            "0e19797bd2c44161a58be8b73f36e004",
            "1a2156e4e6334e22947e5106cb48c081",
            "ac7212f14bfc4918855bd0105a2649d9",
            "33d171212cb64bddbbb978a2a52707d2",
            LicenseConstant.DISASTER_RECOVERY_FREE_LICENSE_UUID
    )));

    /**
     * Files of the license folder that are not licenses.
     */
    private static final Set<String> NOT_LICENSE_FILES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "pri.key", "lic-req.txt", "lic-application-code.txt", "install_license_records.txt", "license.bak"
    )));

    /**
     * Thumbprint keys: the system uuid and the MD5 of the product name of the machine the license
     * was requested on, and the id of the uKey a uKey license lives on.
     */
    static final String THUMBPRINT_SYS_UUID = "sys_uuid";
    static final String THUMBPRINT_PRODUCT_NAME = "product_name";
    static final String THUMBPRINT_USB_KEY_ID = "usbkey_id";

    private LicenseInfo licenseInfo;
    private List<LicenseInfo> licenseAddOns = new ArrayList<>();

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    public List<LicenseInfo> getLicenseAddOns() {
        return licenseAddOns;
    }

    // ==========================================
    // license kinds
    // ==========================================

    public static boolean isTrialLicense(LicenseType type) {
        return type == LicenseType.Trial || type == LicenseType.TrialExt;
    }

    public static boolean isExtTrialLicense(LicenseType type) {
        return type == LicenseType.TrialExt;
    }

    public static boolean isPresetLicense(LicenseInfo info) {
        return info != null && PRESET_LICENSE_UUIDS.contains(info.getUuid());
    }

    public static boolean isUsbKeyLicense(LicenseInfo info) {
        return info != null && info.getUsbKeyId() != null;
    }

    /**
     * The primary license types bought in advance; add-on licenses depend on one of them.
     */
    public static List<LicenseType> getPrepaidPrimaryLicenseType() {
        return Collections.singletonList(LicenseType.Paid);
    }

    public static boolean checkNeedSaveHistoryLicenseType(LicenseType type) {
        return type == LicenseType.Paid || type == LicenseType.TrialExt || type == LicenseType.AddOn;
    }

    /**
     * Preset licenses come with the product and are never recorded.
     */
    public static boolean needSaveHistory(LicenseInfo license) {
        return checkNeedSaveHistoryLicenseType(license.getLicenseType()) && !isPresetLicense(license);
    }

    /**
     * No license at all counts as expired; a license without dates (Community) never expires.
     */
    public static boolean isLicenseExpired(LicenseInfo info) {
        return info == null || Licenses.isLicenseExpired(info);
    }

    /**
     * One add-on license per module: a valid one before an expired one, then the one expiring last,
     * then the one issued last.
     */
    public static List<LicenseInfo> chooseAddOnsLicenses(List<LicenseInfo> licenses) {
        Map<String, LicenseInfo> chosen = new LinkedHashMap<>();
        for (LicenseInfo license : licenses) {
            if (license == null || !license.isAddOns() || license.getAddOnModule() == null) {
                continue;
            }

            LicenseInfo old = chosen.get(license.getAddOnModule());
            if (old == null || LICENSE_PREFERENCE.compare(license, old) < 0) {
                chosen.put(license.getAddOnModule(), license);
            }
        }

        return new ArrayList<>(chosen.values());
    }

    private static final Comparator<OffsetDateTime> TIME_DESC = Comparator.nullsLast(Comparator.reverseOrder());

    /**
     * Smaller is preferred.
     */
    private static final Comparator<LicenseInfo> LICENSE_PREFERENCE = Comparator
            .comparing((LicenseInfo it) -> isLicenseExpired(it))
            .thenComparing(LicenseInfo::getExpireTime, TIME_DESC)
            .thenComparing(LicenseInfo::getIssueTime, TIME_DESC);

    /**
     * Among the platform licenses: a valid one first, Paid before TrialExt before Trial, then the
     * one issued last. With none, the Community license.
     */
    static LicenseInfo choosePlatformLicense(List<LicenseInfo> licenses) {
        List<LicenseType> typeOrder = Arrays.asList(LicenseType.Paid, LicenseType.TrialExt, LicenseType.Trial);
        return licenses.stream()
                .filter(Objects::nonNull)
                .filter(LicenseInfo::isPlatformLicense)
                .filter(it -> typeOrder.contains(it.getLicenseType()))
                .min(Comparator.comparing((LicenseInfo it) -> isLicenseExpired(it))
                        .thenComparing(it -> typeOrder.indexOf(it.getLicenseType()))
                        .thenComparing(LicenseInfo::getIssueTime, TIME_DESC))
                .orElseGet(PlatformLicense::communityLicense);
    }

    static LicenseInfo communityLicense() {
        return LicenseInfo.builder()
                .type(LicenseType.Community)
                .hostnum(COMMUNITY_HOST_NUM)
                .build();
    }

    // ==========================================
    // reading licenses
    // ==========================================

    /**
     * Reads the licenses of this node, keeps those bound to it, and puts the chosen platform
     * license and add-ons in force. Throws only when the folder cannot be read; licenses that fail
     * verification are left out.
     */
    public void buildLicense(LicenseCheckerContext context) throws Exception {
        List<LicenseInfo> all = new ArrayList<>(getAllLicenseInfo(context.cacert));
        all.addAll(getLicenseInfoFromUKey(context.cacert));

        List<LicenseInfo> valid = new ArrayList<>();
        for (LicenseInfo license : all) {
            try {
                checkThumbPrint(license, context.syscode, context.productNameHash);
                valid.add(license);
            } catch (Exception e) {
                logger.warn(String.format("license %s does not belong to this node: %s", license, e.getMessage()));
            }
        }

        if (context.needSplitHaLicenseRecords) {
            context.splitHaLicenseRecords(valid);
        }

        LicenseInfo platform = choosePlatformLicense(valid);
        List<LicenseInfo> addOns = chooseAddOnsLicenses(valid);

        licenseInfo = platform;
        licenseAddOns = addOns;
        logger.info(String.format("license in force: %s, add-ons: %s", platform, addOns));
    }

    /**
     * The installed licenses in the license folder, with trial licenses converted.
     */
    public List<LicenseInfo> getAllLicenseInfo(File ca) {
        LicenseFetcherSpec spec = new LicenseFetcherSpec();
        spec.setCaCert(ca);
        spec.setRootPath(LicenseConstant.LICENSE_FOLDER);
        return getLicenseInfoFromSpecifiedPath(spec);
    }

    /**
     * Every license file directly under the root path, verified and converted. Files that are not
     * licenses, or fail verification, are left out.
     */
    public List<LicenseInfo> getLicenseInfoFromSpecifiedPath(LicenseFetcherSpec spec) {
        List<LicenseInfo> ret = new ArrayList<>();
        File root = new File(spec.getRootPath());
        File[] files = root.listFiles();
        if (files == null) {
            return ret;
        }

        Arrays.sort(files);
        for (File f : files) {
            if (!f.isFile() || NOT_LICENSE_FILES.contains(f.getName())) {
                continue;
            }

            try {
                ret.addAll(convert(readLicense(f, spec.getCaCert(), spec.isNeedLicenseContent(), spec.getAdditionType())));
            } catch (Exception e) {
                logger.debug(String.format("skip %s: %s", f.getAbsolutePath(), e.getMessage()));
            }
        }

        return ret;
    }

    /**
     * The licenses under the root path plus the licenses held on the local uKey.
     */
    public List<LicenseInfo> getAllLicensesFromSpecifiedPath(LicenseFetcherSpec spec) {
        List<LicenseInfo> ret = getLicenseInfoFromSpecifiedPath(spec);
        ret.addAll(getLicenseInfoFromUKey(spec.getCaCert()));
        return ret;
    }

    /**
     * Every file under the directory (extracted from an upload, at any depth), verified and
     * converted; the bundle tells whether some file was no license or a license that did not
     * verify.
     */
    public LicenseInfoBundle getConvertedLicenseBundleFromSpecifiedPath(File ca, String dir) {
        LicenseInfoBundle bundle = new LicenseInfoBundle();
        bundle.setLicenseDirectory(dir);
        List<LicenseInfo> licenses = new ArrayList<>();

        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get(dir))) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }

        for (Path p : files) {
            try {
                licenses.addAll(convert(readLicense(p.toFile(), ca, false, null)));
            } catch (ThirdPartyLicenseException e) {
                logger.debug(String.format("%s is not signed for this platform: %s", p, e.getMessage()));
                bundle.setHasThirdPartyLicense(true);
            } catch (Exception e) {
                logger.debug(String.format("%s is no license: %s", p, e.getMessage()));
                bundle.setHasUnknownLicense(true);
            }
        }

        bundle.setLicenseInfoList(licenses);
        return bundle;
    }

    private static LicenseInfo readLicense(File f, File ca, boolean needContent, String type) throws Exception {
        if (ca == null) {
            throw new LicenseException("no CA certificate to verify the license with");
        }

        try (InputStream caStream = new FileInputStream(ca)) {
            Set<InputStream> keys = loadPrivateKeys();
            try {
                LicenseInfo info = new LicenseChecker(f, keys, caStream).getLicenseInfo(needContent, type);
                info.setPath(f.getAbsolutePath());
                return info;
            } finally {
                for (InputStream key : keys) {
                    key.close();
                }
            }
        }
    }

    /**
     * The private key of this node's license request, or the one the license.privateKeyPath
     * property names.
     */
    private static Set<InputStream> loadPrivateKeys() throws IOException {
        Set<InputStream> keys = new HashSet<>();
        String path = "default".equals(LicenseGlobalProperty.PRIVATE_KEY_PATH) || LicenseGlobalProperty.PRIVATE_KEY_PATH == null ?
                LicenseConstant.PRIVATE_KEY_DEFAULT_PATH : LicenseGlobalProperty.PRIVATE_KEY_PATH;
        File f = new File(path);
        if (f.isFile()) {
            keys.add(new ByteArrayInputStream(Files.readAllBytes(f.toPath())));
        }
        return keys;
    }

    private static List<LicenseInfo> convert(LicenseInfo info) {
        List<LicenseInfo> ret = new ArrayList<>();
        for (LicenseInfo a : TrialLicenseHelper.convertCloudTrialLicense(info)) {
            for (LicenseInfo b : TrialLicenseHelper.convertCubePresetLicense(a)) {
                for (LicenseInfo c : TrialLicenseHelper.convertZSVPresetLicense(b)) {
                    ret.addAll(TrialLicenseHelper.convertCustomTrialExtLicense(c));
                }
            }
        }
        return ret;
    }

    // ==========================================
    // binding to this node
    // ==========================================

    public void checkThumbPrint(LicenseInfo info, String sysUuid) {
        checkThumbPrint(info, sysUuid, null);
    }

    /**
     * A license belongs to the node its thumbprint names. A uKey license belongs to the node its
     * uKey is plugged in. Throws OperationFailureException on a mismatch and CloudRuntimeException
     * when the license carries no thumbprint at all.
     */
    void checkThumbPrint(LicenseInfo info, String sysUuid, String productNameHash) {
        Map<String, String> tp = info.getThumbprint();
        if (tp == null || tp.isEmpty()) {
            throw new CloudRuntimeException(String.format("license[uuid:%s] has no thumbprint", info.getUuid()));
        }

        if (tp.containsKey(THUMBPRINT_USB_KEY_ID)) {
            UKeyLicenseVO vo = Q.New(UKeyLicenseVO.class)
                    .eq(UKeyLicenseVO_.keyId, tp.get(THUMBPRINT_USB_KEY_ID))
                    .eq(UKeyLicenseVO_.managementNodeUuid, Platform.getManagementServerId())
                    .eq(UKeyLicenseVO_.status, UKeyStatus.Ready)
                    .find();
            if (vo == null) {
                throw new OperationFailureException(Platform.err(LicenseErrors.SYSTEM_THUMB_PRINT_CHANGED,
                        "%s: uKey[%s] is not ready on this node", LicenseConstant.SYS_UUID_MISMATCH, tp.get(THUMBPRINT_USB_KEY_ID)));
            }
            return;
        }

        if (sysUuid == null || !sysUuid.equalsIgnoreCase(tp.get(THUMBPRINT_SYS_UUID))) {
            throw new OperationFailureException(Platform.err(LicenseErrors.SYSTEM_THUMB_PRINT_CHANGED,
                    "%s: license[uuid:%s] was issued for another system", LicenseConstant.SYS_UUID_MISMATCH, info.getUuid()));
        }

        if (productNameHash != null && tp.get(THUMBPRINT_PRODUCT_NAME) != null
                && !productNameHash.equals(tp.get(THUMBPRINT_PRODUCT_NAME))) {
            throw new OperationFailureException(Platform.err(LicenseErrors.SYSTEM_THUMB_PRINT_CHANGED,
                    "%s: license[uuid:%s] was issued for another system", LicenseConstant.SYS_UUID_MISMATCH, info.getUuid()));
        }
    }

    // ==========================================
    // deleting licenses
    // ==========================================

    /**
     * The platform license in force cannot be deleted while add-on licenses depend on it, and
     * licenses on a uKey cannot be deleted as files.
     */
    public ErrorCode checkBeforeDeleteLicense(String uuid, DeleteLicenseMsg.DeleteLicenseOperation operation) {
        if (operation == DeleteLicenseMsg.DeleteLicenseOperation.ByModule) {
            return null;
        }

        if (licenseInfo != null && Objects.equals(uuid, licenseInfo.getUuid())) {
            if (isUsbKeyLicense(licenseInfo)) {
                return Platform.operr("license[uuid:%s] is on a uKey and cannot be deleted", uuid);
            }
            if (!licenseAddOns.isEmpty()) {
                return Platform.err(LicenseErrors.MISSING_DEPENDENT_LICENSE,
                        "add-on licenses depend on license[uuid:%s], delete them first", uuid);
            }
        }

        return null;
    }

    /**
     * Moves every installed license file with this uuid to the backup folder. Returns whether any
     * was moved.
     */
    public boolean deleteLicense(String uuid) {
        boolean deleted = false;
        for (LicenseInfo info : getAllLicenseInfo(PathUtil.findFileOnClassPath(LicenseConstant.CA))) {
            if (!Objects.equals(uuid, info.getUuid()) || info.getPath() == null) {
                continue;
            }

            try {
                Path src = Paths.get(info.getPath());
                Path dst = Paths.get(LicenseConstant.LICENSE_BACKUP_FOLDER, src.getFileName().toString());
                Files.createDirectories(dst.getParent());
                Files.move(src, dst, StandardCopyOption.REPLACE_EXISTING);
                logger.info(String.format("license[uuid:%s] at %s moved to %s", uuid, src, dst));
                deleted = true;
            } catch (IOException e) {
                throw new CloudRuntimeException(e);
            }
        }

        return deleted;
    }

    // ==========================================
    // registered applications
    // ==========================================

    /**
     * The thumbprint inside a license request code: Base64 JSON holding "licenseRequest", itself
     * Base64 JSON holding "thumbprint", Base64 JSON of the thumbprint fields.
     */
    public static Map<String, String> getThumbPrint(String licenseRequestCode) {
        Map code = JSONObjectUtil.toObject(new String(Base64.getDecoder().decode(licenseRequestCode), StandardCharsets.UTF_8), LinkedHashMap.class);
        Map req = JSONObjectUtil.toObject(new String(Base64.getDecoder().decode((String) code.get(LicenseConstant.LICENSE_REQUEST)), StandardCharsets.UTF_8), LinkedHashMap.class);
        String b64thumbprint = (String) req.get(LicenseConstant.THUMBPRINT);
        Map tp = JSONObjectUtil.toObject(new String(Base64.getMimeDecoder().decode(b64thumbprint), StandardCharsets.UTF_8), LinkedHashMap.class);
        Map<String, String> ret = new HashMap<>();
        tp.forEach((k, v) -> ret.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
        return ret;
    }

    /**
     * The appId of the registered application whose request code carries this thumbprint, or null.
     */
    public static String getRegisteredApplicationAppId(Map<String, String> thumbprint) {
        if (thumbprint == null || thumbprint.isEmpty()) {
            return null;
        }

        List<RegisterLicenseApplicationVO> apps = Q.New(RegisterLicenseApplicationVO.class).list();
        for (RegisterLicenseApplicationVO app : apps) {
            try {
                if (thumbprint.equals(getThumbPrint(app.getLicenseRequestCode()))) {
                    return app.getAppId();
                }
            } catch (Exception e) {
                logger.debug(String.format("bad request code of application[appId:%s]: %s", app.getAppId(), e.getMessage()));
            }
        }

        return null;
    }

    /**
     * The same request code always gives the same appId.
     */
    public static String getAppIdByApplicationCode(String licenseRequestCode) {
        return Platform.getUuidFromBytes(licenseRequestCode.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The appId of this node's own application code, or null before it was generated.
     */
    public static String getMyAppId() {
        String code = licenseApplicationCode;
        return StringUtils.isEmpty(code) ? null : getAppIdByApplicationCode(code);
    }

    // ==========================================
    // uKey
    // ==========================================

    /**
     * What the uKey tool reports about the uKey plugged in this node.
     */
    public static class UKeyLicenseInfo {
        private String keyid;
        private UKeyStatus uKeyStatus;
        private List<String> licenses = new ArrayList<>();

        public String getKeyid() {
            return keyid;
        }

        public void setKeyid(String keyid) {
            this.keyid = keyid;
        }

        public UKeyStatus getUKeyStatus() {
            return uKeyStatus;
        }

        public void setUKeyStatus(UKeyStatus uKeyStatus) {
            this.uKeyStatus = uKeyStatus;
        }

        public List<String> getLicenses() {
            return licenses;
        }

        public void setLicenses(List<String> licenses) {
            this.licenses = licenses;
        }
    }

    /**
     * Asks the uKey tool (tries times, waiting interval seconds between tries). Null when the tool
     * is not there; status Missing when it finds no uKey.
     */
    public static UKeyLicenseInfo getUsbKeyLicense(int tries, BigInteger interval) {
        File tool = LicenseConstant.UKEYUTIL_PATH;
        if (tool == null) {
            return null;
        }

        ShellResult res = null;
        for (int i = 0; i < Math.max(1, tries); i++) {
            res = ShellUtils.runAndReturn(String.format("%s -read", tool.getAbsolutePath()), true);
            if (res.getRetCode() == 0) {
                break;
            }
            try {
                Thread.sleep(interval.longValue() * 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }

        UKeyLicenseInfo info = new UKeyLicenseInfo();
        if (res == null || res.getRetCode() != 0 || StringUtils.isBlank(res.getStdout())) {
            info.setUKeyStatus(UKeyStatus.Missing);
            return info;
        }

        try {
            UKeyLicenseInfo read = JSONObjectUtil.toObject(res.getStdout().trim(), UKeyLicenseInfo.class);
            info.setKeyid(read.getKeyid());
            info.setLicenses(read.getLicenses() == null ? new ArrayList<>() : read.getLicenses());
            info.setUKeyStatus(read.getKeyid() == null ? UKeyStatus.Missing : UKeyStatus.Ready);
        } catch (Exception e) {
            logger.warn(String.format("unexpected output of the uKey tool: %s", e.getMessage()));
            info.setUKeyStatus(UKeyStatus.Fault);
        }
        return info;
    }

    /**
     * The verified licenses on the local uKey; the record of the uKey is brought up to date.
     */
    public static List<LicenseInfo> getLicenseInfoFromUKey(File ca) {
        UKeyLicenseInfo info = getUsbKeyLicense(1, BigInteger.ZERO);
        if (info == null || info.getUKeyStatus() != UKeyStatus.Ready) {
            markUKeyMissingAndGetLastRecord(Platform.getManagementServerId(), info);
            return new ArrayList<>();
        }

        updateUKeyStatusRecord(info);
        return readUKeyLicenses(ca, info.getLicenses());
    }

    private static List<LicenseInfo> readUKeyLicenses(File ca, List<String> texts) {
        List<LicenseInfo> ret = new ArrayList<>();
        for (String text : texts) {
            File tmp = null;
            try {
                tmp = File.createTempFile("ukey-license", null);
                Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
                LicenseInfo license = readLicense(tmp, ca, false, null);
                license.setPath(null);
                ret.addAll(convert(license));
            } catch (Exception e) {
                logger.warn(String.format("skip a license on the uKey: %s", e.getMessage()));
            } finally {
                if (tmp != null) {
                    tmp.delete();
                }
            }
        }
        return ret;
    }

    /**
     * Writes the uploaded license to the local uKey, then returns the licenses read back from it.
     */
    public static List<LicenseInfo> updateUkeyLicense(File ca, byte[] license) throws Exception {
        File tool = LicenseConstant.UKEYUTIL_PATH;
        if (tool == null) {
            throw new LicenseException("the uKey tool is not available");
        }

        File tmp = File.createTempFile("ukey-upload", null);
        try {
            Files.write(tmp.toPath(), license);
            ShellResult res = ShellUtils.runAndReturn(String.format("%s -write %s", tool.getAbsolutePath(), tmp.getAbsolutePath()), true);
            if (res.getRetCode() != 0) {
                throw new LicenseException(String.format("failed to write the uKey: %s", res.getStderr()));
            }
        } finally {
            tmp.delete();
        }

        return getLicenseInfoFromUKey(ca);
    }

    /**
     * Records that the uKey is ready on this node.
     */
    public static void updateUKeyStatusRecord(UKeyLicenseInfo info) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        UKeyLicenseVO vo = Q.New(UKeyLicenseVO.class).eq(UKeyLicenseVO_.keyId, info.getKeyid()).find();
        long now = System.currentTimeMillis();
        if (vo == null) {
            vo = new UKeyLicenseVO();
            vo.setKeyId(info.getKeyid());
            vo.setManagementNodeUuid(Platform.getManagementServerId());
            vo.setStatus(UKeyStatus.Ready);
            vo.setOnline(now);
            vo.setLicense(JSONObjectUtil.toJsonString(info.getLicenses()));
            dbf.persist(vo);
            return;
        }

        if (vo.getStatus() != UKeyStatus.Ready) {
            vo.setRecover(now);
        }
        vo.setManagementNodeUuid(Platform.getManagementServerId());
        vo.setStatus(UKeyStatus.Ready);
        vo.setLicense(JSONObjectUtil.toJsonString(info.getLicenses()));
        dbf.update(vo);
    }

    /**
     * Marks the last uKey seen on the node as missing (or faulty, as the tool reports) and returns
     * its record, or null when the node never had one.
     */
    public static UKeyLicenseVO markUKeyMissingAndGetLastRecord(String managementNodeUuid, UKeyLicenseInfo info) {
        List<UKeyLicenseVO> vos = Q.New(UKeyLicenseVO.class)
                .eq(UKeyLicenseVO_.managementNodeUuid, managementNodeUuid)
                .orderBy(UKeyLicenseVO_.online, SimpleQuery.Od.DESC)
                .list();
        if (vos.isEmpty()) {
            return null;
        }

        UKeyLicenseVO vo = vos.get(0);
        UKeyStatus status = info != null && info.getUKeyStatus() == UKeyStatus.Fault ? UKeyStatus.Fault : UKeyStatus.Missing;
        if (vo.getStatus() != status) {
            vo.setStatus(status);
            vo.setOffline(System.currentTimeMillis());
            DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
            vo = dbf.updateAndRefresh(vo);
        }
        return vo;
    }
}
