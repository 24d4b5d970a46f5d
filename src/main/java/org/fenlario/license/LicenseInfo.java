/*
 * Holds one license's data (quota kind and amount, license type, product, issue, expiry and upload
 * times, and a thumbprint map) and derives a product record, prodInfo, from product and type for
 * licenses that are not add-ons. Setters that change the type or the product recompute prodInfo at
 * once. The builder instead writes fields directly and then calls init to derive it. The quota is
 * a kind string plus one integer, and each typed getter returns the integer only when the kind
 * matches. The toHistoryVO methods copy the fields into a LicenseHistoryVO, set a source and
 * cause, and stamp an MD5 hash from calcHash.
 */
package org.fenlario.license;

import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.ThreadContext;
import org.json.JSONObject;
import org.fenlario.core.Platform;
import org.fenlario.license.compute.records.LicenseHistoryCause;
import org.fenlario.license.compute.records.LicenseUpdateSource;
import org.fenlario.utils.DebugUtils;

public class LicenseInfo {
    /**
     * Derives prodInfo for every type except AddOn, which keeps whatever prodInfo it already has.
     * Unlike the setters it does not check for a null type, so build asserts that the type is set
     * before calling it.
     */
    public void init() {
        if (licenseType != LicenseType.AddOn) {
            prodInfo = LicenseProduct.valueOf(product, licenseType);
        }
    }

    /**
     * Copies every field except licenseAttribute, tpVersion and uploadTime, which keep their
     * defaults. The thumbprint goes into a new HashMap, so later edits to the copy's map do not
     * reach the source, while prodInfo is shared by reference.
     */
    public LicenseInfo(LicenseInfo license) {
        // Runs the no-arg constructor first so its "None" default is in place before the fields
        // are overwritten.
        this();
        uuid = license.uuid;
        user = license.user;
        quotaType = license.quotaType;
        quota = license.quota;
        licenseType = license.licenseType;
        issueTime = license.issueTime;
        expireTime = license.expireTime;
        prodInfo = license.prodInfo;
        product = license.product;
        path = license.path;
        licenseContent = license.licenseContent;
        if (license.thumbprint != null) {
            thumbprint = new HashMap<>(license.thumbprint);
        }
    }

    /**
     * Each version check compares prodInfo.version to one fixed name and is false whenever
     * prodInfo is null, as it is for add-ons or a license with no type.
     */
    public boolean isBasicPaidVersion() {
        if (prodInfo != null && "Basic".equals(prodInfo.version)) {
            return true;
        }
        return false;
    }

    public boolean isAdvancedPaidVersion() {
        if (prodInfo != null && "Advanced".equals(prodInfo.version)) {
            return true;
        }
        return false;
    }

    public boolean isStandardPaidVersion() {
        if (prodInfo != null && "Standard".equals(prodInfo.version)) {
            return true;
        }
        return false;
    }

    public boolean isEnterprisePaidVersion() {
        if (prodInfo != null && "Enterprise".equals(prodInfo.version)) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to the product record's own check, so the answer is false when there is no product
     * record.
     */
    public boolean isXinChuangPaidVersion() {
        if (prodInfo != null && prodInfo.isXinChuang()) {
            return true;
        }
        return false;
    }

    public boolean isAddOns() {
        if (licenseType == LicenseType.AddOn) {
            return true;
        }
        return false;
    }

    /**
     * A license with a null type counts as neither a platform license nor an add-on.
     */
    public boolean isPlatformLicense() {
        if (licenseType != null && !isAddOns()) {
            return true;
        }
        return false;
    }

    public String getPlatformVersionName() {
        return prodInfo == null ? null : prodInfo.version;
    }
    
    public String getPlatformProductName() {
        return prodInfo == null ? null : prodInfo.product;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Recomputes prodInfo from the current product. Switching to AddOn clears it to null, while
     * switching to Paid with product "X" gives LicenseProduct.valueOf("X", Paid).
     */
    public void setLicenseType(LicenseType licenseType) {
        this.licenseType = licenseType;
        prodInfo = isPlatformLicense() ? LicenseProduct.valueOf(product, licenseType) : null;
    }

    public void setIssueTime(OffsetDateTime issueTime) {
        this.issueTime = issueTime;
    }

    public void setExpireTime(OffsetDateTime expireTime) {
        this.expireTime = expireTime;
    }

    public String getProduct() {
        return product;
    }

    /**
     * Same derivation as setLicenseType, using the type already stored.
     */
    public void setProduct(String product) {
        this.product = product;
        prodInfo = isPlatformLicense() ? LicenseProduct.valueOf(product, licenseType) : null;
    }

    /**
     * Both fields are assigned before deriving, so prodInfo never comes from a half-updated pair.
     */
    public void setProduct(LicenseType licenseType, String product) {
        this.licenseType = licenseType;
        this.product = product;
        prodInfo = isPlatformLicense() ? LicenseProduct.valueOf(product, licenseType) : null;
    }
    
    /**
     * Takes the product string from the record's toString and leaves licenseType untouched. A null
     * argument throws NullPointerException.
     */
    public void setProduct(LicenseProduct product) {
        this.product = product.toString();
        this.prodInfo = product;
    }

    public String getLicenseContent() {
        return licenseContent;
    }

    public void setLicenseContent(String content) {
        licenseContent = content;
    }

    @Deprecated
    public void setTpVersion(String tpVersion) {
        this.tpVersion = tpVersion;
    }

    /**
     * Stores the given map itself, so later changes by the caller are visible here.
     */
    public void setThumbprint(Map<String, String> thumbprint) {
        this.thumbprint = thumbprint;
    }

    public String getUser() {
        return user;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public String getQuotaType() {
        return quotaType;
    }
    
    /**
     * The kind checks compare exact strings, so a null quotaType makes every one of them false.
     */
    public boolean isCpuSocketQuotaType() {
        return "CPUSocket".equals(quotaType);
    }
    
    public boolean isCpuCoreQuotaType() {
        return "CPUCore".equals(quotaType);
    }

    public boolean isHostQuotaType() {
        return "Host".equals(quotaType);
    }

    public boolean isVMQuotaType() {
        return "VM".equals(quotaType);
    }
    
    public boolean isCapacityQuotaType() {
        return "Capacity".equals(quotaType);
    }
    
    public boolean isNoneQuotaType() {
        return "None".equals(quotaType);
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }
    
    // derived getters
    public Integer getCpuSocketsNum() {
        return isCpuSocketQuotaType() ? quota : null;
    }

    public Integer getCpuCoresNum() {
        return isCpuCoreQuotaType() ? quota : null;
    }

    public Integer getHostNum() {
        return isHostQuotaType() ? quota : null;
    }

    public Integer getVmNum() {
        return isVMQuotaType() ? quota : null;
    }

    public Integer getCapacity() {
        return isCapacityQuotaType() ? quota : null;
    }

    // derived setters
    @Deprecated
    public void setCpuNum(Integer cpuNum) {
        setCpuSocketsNum(cpuNum);
    }

    /**
     * A null argument leaves both kind and quota unchanged. Any other value replaces the previous
     * kind, with no range check, unlike the builder's methods.
     */
    public void setCpuSocketsNum(Integer cpuSocketsNum) {
        if (cpuSocketsNum == null) {
            return; // keep previous value
        }
        setQuotaType("CPUSocket");
        setQuota(cpuSocketsNum);
    }

    public void setCpuCoresNum(Integer cpuCoresNum) {
        if (cpuCoresNum == null) {
            return; // keep previous value
        }
        setQuotaType("CPUCore");
        setQuota(cpuCoresNum);
    }

    public void setHostNum(Integer hostNum) {
        if (hostNum == null) {
            return; // keep previous value
        }
        setQuotaType("Host");
        setQuota(hostNum);
    }

    public void setVmNum(Integer vmNum) {
        if (vmNum == null) {
            return; // keep previous value
        }
        setQuotaType("VM");
        setQuota(vmNum);
    }

    public void setCapacity(Integer capacity) {
        if (capacity == null) {
            return;
        }
        setQuotaType("Capacity");
        setQuota(capacity);
    }

    /**
     * The quota becomes null, which toHistoryVOWithoutHash reports as 0.
     */
    public void setNoneQuotaType() {
        setQuotaType("None");
        setQuota(null);
    }

    public OffsetDateTime getIssueTime() {
        return issueTime;
    }

    public OffsetDateTime getExpireTime() {
        return expireTime;
    }

    public LicenseProduct getProdInfo() {
        return prodInfo;
    }

    @Deprecated
    public String getTpVersion() {
        return tpVersion;
    }

    public Map<String, String> getThumbprint() {
        return thumbprint;
    }

    /**
     * Returns null when there is no thumbprint or when the "usbkey_id" key is absent.
     */
    public String getUsbKeyId() {
        Map<String, String> tp = getThumbprint();
        return tp == null ? null : tp.get("usbkey_id");
    }

    /**
     * the full path of license file
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * For add-ons the product field holds the module name.
     */
    public String getAddOnModule() {
        return isAddOns() ? product : null;
    }

    /**
     * The add-on modules this license grants: its module for an add-on, none for a platform
     * license.
     */
    public List<String> getModules() {
        String module = getAddOnModule();
        return module == null ? Collections.emptyList() : Collections.singletonList(module);
    }

    /**
     * Because Objects.equals is used, a null moduleName matches any license whose getAddOnModule
     * is null, including every platform license.
     */
    public boolean isAddOnModule(String moduleName) {
        return Objects.equals(moduleName, getAddOnModule());
    }

    public boolean isAddOnModule(AddOnModuleType type) {
        // A null type never matches, even when getAddOnModuleType returns null.
        if (type != null && type == getAddOnModuleType()) {
            return true;
        }

        return false;
    }

    public AddOnModuleType getAddOnModuleType() {
        return isAddOns() ? AddOnModuleType.findByName(product) : null;
    }

    public LicenseAttribute getLicenseAttribute() {
        return licenseAttribute;
    }

    public void setLicenseAttribute(LicenseAttribute licenseAttribute) {
        this.licenseAttribute = licenseAttribute;
    }

    public void setUploadTime(OffsetDateTime uploadTime) {
        this.uploadTime = uploadTime;
    }

    public OffsetDateTime getUploadTime() {
        return this.uploadTime;
    }

    /// LicenseBasicInfo ///
    private String quotaType;
    /**
     * Its meaning depends on quotaType and it may be null.
     */
    private Integer quota;

    private LicenseType licenseType;
    private LicenseAttribute licenseAttribute;

    private OffsetDateTime issueTime;
    private OffsetDateTime expireTime;

    /// ProductInfo ///
    private LicenseProduct prodInfo;

    private String uuid;
    /// Customer ///
    private String user;

    /// LicenseDetails ///
    private String product;

    private String path;
    private String licenseContent;

    @Deprecated
    private String tpVersion;

    private Map<String, String> thumbprint;

    private OffsetDateTime uploadTime;

    /**
     * A fresh instance starts with kind "None" and a null quota.
     */
    public LicenseInfo() {
        quotaType = "None";
    }

    /**
     * Null times become 0 ms, and the quota becomes 0 when it is null or the kind is "None". The
     * product text is prodInfo's string for platform licenses and the product for add-ons, with ""
     * when either is missing, and stays unset when the type is null. The hash is left for callers
     * to add after they set source and cause.
     */
    public LicenseHistoryVO toHistoryVOWithoutHash() {
        LicenseHistoryVO vo = new LicenseHistoryVO();
        vo.setUuid(uuid);
        vo.setUserName(user);
        vo.setQuotaType(quotaType);
        vo.setQuota((quota == null || "None".equals(quotaType)) ? 0 : quota);
        vo.setLicenseType(licenseType);
        vo.setIssuedDate(issueTime == null ? 0 : issueTime.toInstant().toEpochMilli());
        vo.setExpiredDate(expireTime == null ? 0 : expireTime.toInstant().toEpochMilli());
        vo.setUploadDate(uploadTime == null ?  0 : uploadTime.toInstant().toEpochMilli());
        if (isPlatformLicense()) {
            vo.setProdInfo(prodInfo == null ? "" : prodInfo.toString());
        }
        else if (isAddOns()) {
            vo.setProdInfo(product == null ? "" : product);
        }
        vo.setManagementNodeUuid(Platform.getManagementServerId());
        return vo;
    }

    public LicenseHistoryVO toHistoryVOInUpdateLicenseAction() {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.UploadFile);
        vo.setCause(LicenseHistoryCause.UpdateLicense);

        // If ThreadContext has no "api" value the prefix is null, and String.format writes it into
        // the hashed text as "null".
        String prefix = ThreadContext.get("api");
        vo.setHash(calcHash(vo, prefix));
        return vo;
    }

    /**
     * Falls back to "Ctl" as the prefix when the thread has no "api" value.
     */
    public LicenseHistoryVO toHistoryVOInUpdateFromCtl() {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.Ctl);
        vo.setCause(LicenseHistoryCause.UpdateLicense);

        String prefix = ThreadContext.get("api");
        if (prefix == null) {
            prefix = LicenseUpdateSource.Ctl.name();
        }
        vo.setHash(calcHash(vo, prefix));
        return vo;
    }

    /**
     * The prefix is always the source name, whatever the thread context holds.
     */
    public LicenseHistoryVO toHistoryVOInUpdateFromUKey() {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.UKey);
        vo.setCause(LicenseHistoryCause.UpdateLicense);

        vo.setHash(calcHash(vo, LicenseUpdateSource.UKey.name()));
        return vo;
    }

    public LicenseHistoryVO toHistoryVOInUpdateForLegacy() {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.Legacy);
        vo.setCause(LicenseHistoryCause.UpdateLicense);

        vo.setHash(calcHash(vo, LicenseUpdateSource.Legacy.name()));
        return vo;
    }

    public LicenseHistoryVO toHistoryVOFromLicenseServer(LicenseHistoryCause cause) {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.LicenseServer);
        vo.setCause(cause);

        vo.setHash(calcHash(vo, LicenseUpdateSource.LicenseServer.name()));
        return vo;
    }

    /**
     * Records a return to a local license with mergedTo set to 0 and the UploadFile source name as
     * the prefix.
     */
    public LicenseHistoryVO toHistoryVOAfterLeaveServer() {
        LicenseHistoryVO vo = toHistoryVOWithoutHash();
        vo.setSource(LicenseUpdateSource.UploadFile);
        vo.setCause(LicenseHistoryCause.BackToLocal);
        vo.setMergedTo(0L);

        vo.setHash(calcHash(vo, LicenseUpdateSource.UploadFile.name()));
        return vo;
    }

    /**
     * @param vo  {@link LicenseHistoryVO}
     * @param prefix API name or update source name
     * @return history hash
     */
    public static String calcHash(LicenseHistoryVO vo, String prefix) {
        long expireDuration = vo.getExpiredDate() - vo.getIssuedDate();
        String text = String.format("%s::%s::%s::%s::%s::%s::%s",
                prefix, vo.getQuotaType(), vo.getQuota(), vo.getLicenseType(),
                vo.getProdInfo(), vo.getUserName(), expireDuration);
        return DigestUtils.md5Hex(text);
    }

    @Override
    public String toString() {
        return String.format("[uuid=%s, type=%s%s, path=%s, issueDate=%s, uploadDate=%s]",
                uuid, licenseType, prodInfo == null ? "" : prodInfo,
                path, issueTime, uploadTime);
    }

    public static LicenseInfoBuilder builder() {
        return new LicenseInfoBuilder();
    }

    /**
     * Collects values, validates them in build, writes the fields directly instead of through the
     * setters, then calls init to derive prodInfo.
     */
    public static class LicenseInfoBuilder {
        private String uuid;
        private String user;
        private LicenseType type;
        private Integer quota;
        private String quotaType = "None";
        private OffsetDateTime start;
        private OffsetDateTime end;
        private String product;
        private String b64thumbprint;

        /**
         * Type is always required, the quota is required unless the kind is "None", and a user is
         * required for Paid and AddOn.
         */
        public LicenseInfo build() {
            DebugUtils.Assert(type != null, "type is mandatory");
            DebugUtils.Assert("None".equals(quotaType) || quota != null, "quota is mandatory when quotaType is not None");
            // mandatory for some types
            switch (type) {
                case Paid:
                case AddOn:
                    DebugUtils.Assert(user != null, "user is mandatory");
                    break;
                default:
                    break;
            }

            LicenseInfo info = new LicenseInfo();
            info.uuid = uuid;
            info.user = user;
            info.licenseType = type;
            info.product = product;
            info.issueTime = start;
            info.expireTime = end;
            info.quotaType = quotaType;
            info.quota = quota;
            // Null or empty input leaves thumbprint null. Otherwise the text is base64-decoded
            // with the platform default charset, parsed as a JSON object, and each key's string
            // value is copied in. The null check always creates the map, since info is new.
            if (StringUtils.isNotEmpty(b64thumbprint)) {
                byte[] b64decoded = Base64.decodeBase64(b64thumbprint);
                JSONObject obj = new JSONObject(new String(b64decoded));
                if (info.thumbprint == null) {
                    info.thumbprint = new HashMap<>();
                }
                for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = obj.getString(key);
                    info.thumbprint.put(key, value);
                }
            }
            // Must run after type and product are assigned, because it derives prodInfo from them.
            info.init();
            return info;
        }

        public LicenseInfoBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public LicenseInfoBuilder user(String user) {
            this.user = user;
            return this;
        }

        public LicenseInfoBuilder type(LicenseType type) {
            this.type = type;
            return this;
        }

        public LicenseInfoBuilder addOn(AddOnModuleType addOnModule) {
            return addOn(addOnModule.name);
        }

        /**
         * Sets both the type and the product, so a later type() call in the chain overrides the
         * AddOn type.
         */
        public LicenseInfoBuilder addOn(String addOnModule) {
            return this.type(LicenseType.AddOn).product(addOnModule);
        }

        /**
         * Only positive values change the quota; null, zero or negative leave the previous kind
         * and amount. Among these methods the last call wins, so hostnum(4).vmNum(10) gives kind
         * "VM" with 10.
         */
        public LicenseInfoBuilder hostnum(Integer hostnum) {
            if (hostnum != null) {
                if (hostnum > 0) {
                    quotaType = "Host";
                    quota = hostnum;
                }
            }
            return this;
        }

        public LicenseInfoBuilder vmNum(Integer vmNum) {
            if (vmNum != null) {
                if (vmNum > 0) {
                    quotaType = "VM";
                    quota = vmNum;
                }
            }
            return this;
        }

        public LicenseInfoBuilder capacity(Integer capacity) {
            if (capacity != null) {
                if (capacity > 0) {
                    quotaType = "Capacity";
                    quota = capacity;
                }
            }
            return this;
        }

        public LicenseInfoBuilder cpuSockets(Integer cpuSockets) {
            if (cpuSockets != null) {
                if (cpuSockets > 0) {
                    quotaType = "CPUSocket";
                    quota = cpuSockets;
                }
            }
            return this;
        }

        public LicenseInfoBuilder cpuCores(Integer cpuCores) {
            if (cpuCores != null) {
                if (cpuCores > 0) {
                    quotaType = "CPUCore";
                    quota = cpuCores;
                }
            }
            return this;
        }

        /**
         * Accepts a null quota even for a kind other than "None"; that case is caught only by
         * build.
         */
        public LicenseInfoBuilder quota(String quotaType, Integer quota) {
            DebugUtils.Assert(quotaType != null, "quotaType cannot be null");
            this.quotaType = quotaType;
            this.quota = quota;
            return this;
        }

        public LicenseInfoBuilder noneQuota() {
            quotaType = "None";
            quota = null;
            return this;
        }

        public LicenseInfoBuilder start(OffsetDateTime start) {
            this.start = start;
            return this;
        }

        public LicenseInfoBuilder end(OffsetDateTime end) {
            this.end = end;
            return this;
        }

        /**
         * Needs start set earlier in the chain. The end is fixed at start plus the given days, so
         * a later start() call does not move it, and negative days put the end before the start.
         */
        public LicenseInfoBuilder durationDays(int durationDays) {
            DebugUtils.Assert(start != null, "start is mandatory for durationDays");
            this.end = start.plusDays(durationDays);
            return this;
        }

        public LicenseInfoBuilder product(String product) {
            this.product = product;
            return this;
        }

        public LicenseInfoBuilder b64thumbprint(String b64thumbprint) {
            this.b64thumbprint = b64thumbprint;
            return this;
        }
    }
}
