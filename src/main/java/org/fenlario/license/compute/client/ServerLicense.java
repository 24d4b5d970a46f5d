package org.fenlario.license.compute.client;

import com.google.gson.reflect.TypeToken;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.LicenseAddOnInventory;
import org.fenlario.license.LicenseErrors;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseInventory;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.LicenseType;
import org.fenlario.license.api.server.APIGetLicenseAuthorizedCapacityReply;
import org.fenlario.license.entity.server.AddonOveruseDetail;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityClientAddOnUsageView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityClientUsageView;
import org.fenlario.license.entity.server.ServerAddOnLicenseQuotaView;
import org.fenlario.license.header.server.LicenseServerCanonicalEvents;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * Represents the license of a management node, as fetched from the license server.
 *
 * <p>The license consists of:
 * <ul>
 *   <li>A platform base license</li>
 *   <li>Zero or more addon licenses</li>
 * </ul>
 *
 * <p>Quota usage is split into two portions:
 * <ul>
 *   <li>{@code localUsed} -- resources consumed by THIS management node</li>
 *   <li>{@code otherUsed} -- resources consumed by OTHER management nodes sharing the pool</li>
 * </ul>
 * So: {@code poolUsed = localUsed + otherUsed}
 *
 * <p><b>Lifecycle:</b>
 * <ol>
 *   <li>Created empty.</li>
 *   <li>{@link #updateLicensesFromServer(UpdateLicensesContext)} populates all fields from the API response.</li>
 *   <li>Lookup methods ({@link #getAddOnUsedByOtherNode}, {@link #getAddOnQuotaViews}) read populated data.</li>
 *   <li>{@link #applyPoolUsageFromServer} patches quota from pool usage pushed by the license server.</li>
 *   <li>{@link #restoreFromSnapshot} bulk-restores all fields in a single mutation.</li>
 * </ol>
 *
 * <p>All accessors and mutation methods lock on {@code this} so readers only see fully-updated state.
 *
 * @see LicenseServerCanonicalEvents.ClientFetchCapacityData
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ServerLicense {
    private static final CLogger logger = Utils.getLogger(LicenseClientManager.class);

    // Marker for licenses applied from the license server.
    public static final String fromServerLicenseContent = "from-license-server";

    // Name of the license strategy that fetches quota from the license server.
    public static final String licenseStrategy = "shareServer";

    /** Extensions key for per-addon overuse details list. */
    public static final String addonOveruseDetailsKey = "addonOveruseDetails";

    public static class UpdateLicensesContext {
        public LicenseInventory platformLicense;
        public final List<LicenseAddOnInventory> addOns = new ArrayList<>();
        public String serverAuthorizedNodeUuid;
        /** Full extensions map from APIGetLicenseAuthorizedCapacityReply. */
        public final Map<String, Object> extensions = new HashMap<>();
        public long selfPlatformUsed;
        /** Addon usage views reported for this node. */
        public final List<LicenseAuthorizedCapacityClientAddOnUsageView> selfUsages = new ArrayList<>();

        /**
         * Builds a context from the server reply for the node named by selfNodeUuid. Checks run
         * from the outer object inward, so the first null found decides the error message. A
         * missing extensions or addOns list gives an empty one, not an error.
         */
        public static ErrorableValue<UpdateLicensesContext> valueOf(APIGetLicenseAuthorizedCapacityReply reply, String selfNodeUuid) {
            if (reply == null) {
                return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW, "reply is null"));
            }

            if (reply.getTotal() == null) {
                return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW, "reply.total is null"));
            }

            if (reply.getTotal().getPlatformLicense() == null) {
                return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW, "reply.total.platformLicense is null"));
            }

            if (selfNodeUuid == null) {
                return ErrorableValue.ofErrorCode(Platform.err(LicenseErrors.LICENSE_CLIENT_ERROR, "selfNodeUuid is null"));
            }

            UpdateLicensesContext c = new UpdateLicensesContext();
            c.platformLicense = reply.getTotal().getPlatformLicense();
            c.serverAuthorizedNodeUuid = reply.getTotal().getServerAuthorizedNodeUuid();

            if (reply.getTotal().getExtensions() != null) {
                c.extensions.putAll(reply.getTotal().getExtensions());
            }

            if (reply.getTotal().getAddOns() != null) {
                c.addOns.addAll(reply.getTotal().getAddOns());
            }

            // A reply without clients, or with no entry whose clientAuthorizedNodeUuid equals
            // selfNodeUuid, counts this node as using nothing: platform use 0 and no addon usages.
            LicenseAuthorizedCapacityClientUsageView clientView = reply.getClients() == null ? null :
                    CollectionUtils.findOneOrNull(reply.getClients(), it -> selfNodeUuid.equals(it.getClientAuthorizedNodeUuid()));
            if (clientView == null) {
                c.selfPlatformUsed = 0;
            } else {
                c.selfPlatformUsed = clientView.getPlatformUsed();
                if (clientView.getAddOns() != null) {
                    c.selfUsages.addAll(clientView.getAddOns());
                }
            }

            return ErrorableValue.of(c);
        }
    }

    @Autowired
    private LicenseManagerImpl licenseManager;

    /** Platform base license. Null means no license. */
    private LicenseInfo licenseInfo;
    /** Platform quota consumed by THIS management node. */
    private long platformLocalUsed;
    /** Platform quota consumed by OTHER management nodes sharing the same license pool. */
    private long platformOtherUsed;
    /** Addon quota views. Each contains license info + usage breakdown. */
    private final List<ServerAddOnLicenseQuotaView> addOns = new ArrayList<>();
    /** UUID of the management node authorized by the license server. */
    private String serverNodeUuid;

    public synchronized LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    public synchronized void setLicenseInfo(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public synchronized LicenseType getLicenseType() {
        return licenseInfo == null ? null : licenseInfo.getLicenseType();
    }

    public synchronized List<LicenseInfo> getLicenseAddOns() {
        return CollectionUtils.transform(addOns, it -> it.license);
    }

    public synchronized String getServerNodeUuid() {
        return serverNodeUuid;
    }

    public synchronized long getPlatformUsedByOtherNode() {
        return platformOtherUsed;
    }

    public synchronized long getPlatformLocalUsed() {
        return platformLocalUsed;
    }

    public synchronized List<ServerAddOnLicenseQuotaView> getAddOnQuotaViews() {
        // The list is a copy, so callers can change it without touching this object, but the view
        // objects in it are shared.
        return new ArrayList<>(addOns);
    }

    /**
     * Bulk-restores all fields from a snapshot in a single mutation.
     */
    public synchronized void restoreFromSnapshot(String nodeUuid, LicenseInfo info,
                                                  long platformUsed, long otherUsed,
                                                  List<ServerAddOnLicenseQuotaView> quotaViews) {
        // Clearing first makes the restore a replacement, not an append. Null quotaViews leaves no
        // addons.
        clearLicenses();
        serverNodeUuid = nodeUuid;
        licenseInfo = info;
        platformLocalUsed = platformUsed;
        platformOtherUsed = otherUsed;
        if (quotaViews != null) {
            addOns.addAll(quotaViews);
        }
    }

    /**
     * Returns the quotaOtherUsed for the given addon module and resource dimension.
     *
     * @return null if no addon license for this module, or resource type mismatch.
     *         Otherwise, returns the quotaOtherUsed value.
     */
    public synchronized Long getAddOnUsedByOtherNode(String moduleName, String resourceKey) {
        // With no addons there is nothing to match, so the answer is null rather than 0.
        if (addOns.isEmpty()) {
            return null;
        }

        // Both module name and quota type must match. An addon licensed for the same module on
        // another dimension does not count.
        ServerAddOnLicenseQuotaView quotaView = CollectionUtils.findOneOrNull(
                addOns, it -> it.module.name.equals(moduleName) && Objects.equals(it.quotaType, resourceKey)
        );

        if (quotaView == null) {
            return null;
        }

        // Exact match for quotaType -- returns null if resource type doesn't match
        if (!Objects.equals(quotaView.quotaType, resourceKey)) {
            return null;
        }

        return quotaView.otherUsed;
    }

    /**
     * Clears all license data.
     * After calling this, {@link #getLicenseType()} returns {@code null} and quota lookups return {@code null}/0.
     */
    public synchronized void clearLicenses() {
        this.licenseInfo = null;
        this.platformOtherUsed = 0;
        this.platformLocalUsed = 0;
        this.serverNodeUuid = null;
        this.addOns.clear();
    }

    /**
     * Populates all fields from the license server's API response.
     *
     * <p><b>What this method sets:</b>
     * <ul>
     *   <li>scalar fields -- {@link #licenseInfo}, {@link #platformLocalUsed}, {@link #platformOtherUsed}, {@link #serverNodeUuid}</li>
     *   <li>addOns -- license identity + quota data</li>
     * </ul>
     *
     * @return null on success, ErrorCode on failure (e.g., invalid license type)
     */
    public synchronized ErrorCode updateLicensesFromServer(UpdateLicensesContext context) {
        // Every check that can fail runs before any field of this object is assigned. An error
        // return therefore keeps the previous license state.
        LicenseInfo info = new LicenseInfo();
        LicenseInventory platformLicense = context.platformLicense;

        // only a Paid license can be shared
        if (LicenseType.Paid != LicenseType.valueOf(platformLicense.getLicenseType())) {
            return Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW,
                    "reply.total.platformLicense.licenseType %s is invalid for current management node: sharing is not allowed",
                    platformLicense.getLicenseType());
        }
        info.setLicenseType(LicenseType.valueOf(platformLicense.getLicenseType()));

        try {
            info.setProduct(platformLicense.getProdInfo());
        } catch (Exception e) {
            return Platform.err(LicenseErrors.INVALID_LICENSE_CAPACITY_VIEW,
                            "reply.total.platformLicense.prodInfo %s is invalid for current management node",
                            platformLicense.getProdInfo()).withOpaque("exception", e.getMessage());
        }
        info.setUser(platformLicense.getUser());
        info.setExpireTime(OffsetDateTime.parse(platformLicense.getExpiredDate()));
        info.setIssueTime(OffsetDateTime.parse(platformLicense.getIssuedDate()));

        // This changes the inventory held by the context, which is the same object the reply
        // holds, so the reply sees these node values too.
        platformLicense.setLicenseRequest(licenseManager.getLicenseApplicationCode());
        platformLicense.setManagementNodeUuid(Platform.getManagementServerId());
        platformLicense.setPlatformId(MevocoSystemTags.PLATFORM_ID.getTokenByResourceUuid(
                "36c27e8ff05c4780bf6d2fa65700f22e", MevocoSystemTags.PLATFORM_ID_TOKEN));

        // Only the count for the reported dimension is set. Any other quota type sets none of
        // them, and a null type throws NullPointerException.
        switch (platformLicense.getUsage().getQuotaType()) {
        case "CPUCore":
            // The long quota is narrowed to int, so values above Integer.MAX_VALUE do not survive.
            info.setCpuCoresNum((int)platformLicense.getUsage().getQuota());
            break;
        case "CPUSocket":
            info.setCpuSocketsNum((int)platformLicense.getUsage().getQuota());
            break;
        case "Host":
            info.setHostNum((int)platformLicense.getUsage().getQuota());
            break;
        case "VM":
            info.setVmNum((int)platformLicense.getUsage().getQuota());
            break;
        }

        // set uuid and path for consistency
        info.setUuid(ServerAddOnLicenseQuotaView.generateLicenseUuid(info, platformLicense.getUsage()));
        // The path is built from the uuid, e.g. "licenseServer/" followed by that uuid.
        info.setPath(String.format("licenseServer/%s", info.getUuid()));

        // Addons are rebuilt from scratch on every update, so addons the server no longer reports
        // are dropped.
        addOns.clear();
        for (LicenseAddOnInventory addOn : new ArrayList<>(context.addOns)) {
            LicenseAuthorizedCapacityClientAddOnUsageView selfUsage = CollectionUtils.findOneOrNull(context.selfUsages,
                    it -> it.getModule().equals(addOn.getModules().get(0)));
            ServerAddOnLicenseQuotaView quotaView = ServerAddOnLicenseQuotaView.valueOf(addOn, selfUsage);

            // Addons for which no quota view can be built are left out of the list.
            if (quotaView == null) {
                continue;
            }
            addOns.add(quotaView);
        }

        this.serverNodeUuid = context.serverAuthorizedNodeUuid;
        this.licenseInfo = info;
        this.platformLocalUsed = context.selfPlatformUsed;
        // Other nodes' share is the pool total minus this node's own use, e.g. pool used 120 and
        // this node 30 gives 90.
        this.platformOtherUsed = platformLicense.getUsage().getUsed() - context.selfPlatformUsed;

        // Parse per-addon overuse details from extensions → propagate to per-addon overuse.
        if (context.extensions.get(addonOveruseDetailsKey) == null) {
            return null;
        }

        // The extension value is an untyped object, so it is turned back into text and parsed as a
        // list of overuse details.
        List<AddonOveruseDetail> overuseDetails = JSONObjectUtil.toList(
                context.extensions.get(addonOveruseDetailsKey).toString(),
                new TypeToken<List<AddonOveruseDetail>>() {}.getType()
        );
        for (AddonOveruseDetail detail : overuseDetails) {
            // A detail whose module has no addon here is ignored. When several addons share a
            // module name, only the first one found is updated.
            ServerAddOnLicenseQuotaView addOn = CollectionUtils.findOneOrNull(addOns,
                    it -> Objects.equals(detail.getAddOnModuleType(), it.module.name));
            if (addOn != null) {
                addOn.overuse.setAddOnModuleType(detail.getAddOnModuleType());
                addOn.overuse.setServerOveruse(detail.getServerOveruse());
                addOn.overuse.setClientOveruse(detail.getClientOveruse());
            }
        }
        return null;
    }

    /**
     * Applies pool-level usage numbers pushed from the license server to the platform license
     * or the matching addon license.
     *
     * <p>The usage of other nodes is computed locally as {@code used - onThisVdc}, never below zero.
     *
     * @return true if the addon/platform was matched and updated
     */
    public synchronized boolean applyPoolUsageFromServer(
            String moduleName, String quotaType, long total, long used, long onThisVdc) {
        // With no platform license nothing is patched, not even a matching addon.
        if (licenseInfo == null) {
            return false;
        }

        // Other nodes' use is clamped at zero, e.g. used 10 and onThisVdc 12 gives 0, not -2.
        long usedByOtherNode = Math.max(0, used - onThisVdc);

        // The platform license is tried first, matched by product name and quota type. Only if
        // that misses is an addon searched.
        if (Objects.equals(licenseInfo.getProduct(), moduleName) && Objects.equals(licenseInfo.getQuotaType(), quotaType)) {
            licenseInfo.setQuotaType(quotaType);
            // The long total is narrowed to int, so it must fit in an int to be kept as sent.
            licenseInfo.setQuota((int) total);
            this.platformLocalUsed = onThisVdc;
            this.platformOtherUsed = usedByOtherNode;
            return true;
        }

        ServerAddOnLicenseQuotaView addOn = CollectionUtils.findOneOrNull(addOns,
                it -> it.module.name.equals(moduleName) && Objects.equals(it.quotaType, quotaType));

        if (addOn != null) {
            addOn.license.setQuotaType(quotaType);
            addOn.license.setQuota((int) total);
            addOn.localUsed = onThisVdc;
            addOn.otherUsed = usedByOtherNode;
            return true;
        }

        // Neither the platform nor any addon matched this module and quota type, so no state
        // changed.
        return false;
    }

    @Override
    public synchronized String toString() {
        // With no platform license the addons are not listed, even if some are held.
        if (licenseInfo == null) {
            return "Platform License:\n\tEmpty\n";
        }

        StringBuilder stringBuilder = new StringBuilder(128);

        stringBuilder.append("Platform License:\n");
        stringBuilder.append("\t").append(licenseInfo).append("\n");
        stringBuilder.append("\t")
                .append("usedByOthers=").append(platformOtherUsed)
                .append(" cpuSocket=").append(licenseInfo.getCpuSocketsNum())
                .append(" cpuCore=").append(licenseInfo.getCpuCoresNum())
                .append(" host=").append(licenseInfo.getHostNum())
                .append(" vm=").append(licenseInfo.getVmNum()).append("\n").append("\n");
        stringBuilder.append("AddOn Licenses:\n");

        if (!addOns.isEmpty()) {
            for (ServerAddOnLicenseQuotaView quota : addOns) {
                stringBuilder.append("\t").append(quota.license).append("\n");
                stringBuilder.append("\t")
                        .append("usedByOthers=").append(quota.otherUsed)
                        .append(" cpuSocket=").append(quota.license.getCpuSocketsNum())
                        .append(" cpuCore=").append(quota.license.getCpuCoresNum())
                        .append(" host=").append(quota.license.getHostNum())
                        .append(" vm=").append(quota.license.getVmNum())
                        .append(" capacity=").append(quota.license.getCapacity()).append("\n");
            }

            stringBuilder.append("\n");
        } else {
            stringBuilder.append("\t").append("<empty>").append("\n");
        }

        return stringBuilder.toString();
    }

    public synchronized LicenseServerCanonicalEvents.ClientFetchCapacityData toEventData() {
        LicenseServerCanonicalEvents.ClientFetchCapacityData data =
                new LicenseServerCanonicalEvents.ClientFetchCapacityData();
        data.setLicenseInfo(licenseInfo);
        data.setLicenseAddOns(CollectionUtils.transform(addOns, it -> it.license));
        data.setPlatformUsedByOtherNode(platformOtherUsed);

        // Addons are keyed by module name only, so the quota type is not part of the key.
        Map<String, Long> addOnUsedByOtherNode = CollectionUtils.toMap(addOns, it -> it.module.name, it -> it.otherUsed);
        data.setAddOnUsedByOtherNode(addOnUsedByOtherNode);
        data.setServerNodeUuid(serverNodeUuid);
        return data;
    }

    /**
     * Checks if the given addon module type has the "sharable" feature, i.e. can be shared
     * through the license server.
     */
    public static boolean isAddOnTypeSharableForLicenseServer(String addOnType) {
        // An unknown addon type name counts as not sharable.
        AddOnModuleType addOn = AddOnModuleType.findByName(addOnType);
        if (addOn != null && addOn.hasFeature("sharable")) {
            return true;
        }

        return false;
    }
}
