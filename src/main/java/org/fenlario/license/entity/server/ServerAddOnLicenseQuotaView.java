/*
 * Turns a license-server add-on inventory entry into a local AddOn LicenseInfo, paired with usage
 * split between this node and other nodes. valueOf builds the license from the server entry and an
 * optional client usage record, while restoreFromSnapshot rebuilds a view from stored values
 * without touching the server data. Both go through the private constructor, which rejects null
 * license, module or quota type. generateLicenseUuid supplies the uuid that valueOf also embeds in
 * the license path.
 */
package org.fenlario.license.entity.server;

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.LicenseAddOnInventory;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.LicenseType;
import org.fenlario.license.entity.LicenseUsageView;

public class ServerAddOnLicenseQuotaView {
    public final LicenseInfo license;
    public final AddOnModuleType module;
    public final String quotaType;
    /**
     * Usage counted on this node; stays 0 when valueOf gets no client usage record.
     */
    public long localUsed;
    /**
     * Usage by all other nodes, which valueOf derives from the server total minus localUsed.
     */
    public long otherUsed;
    public final AddonOveruseDetail overuse = new AddonOveruseDetail();

    private ServerAddOnLicenseQuotaView(LicenseInfo license, AddOnModuleType module, String quotaType) {
        this.license = Objects.requireNonNull(license);
        this.module = Objects.requireNonNull(module);
        this.quotaType = Objects.requireNonNull(quotaType);
    }

    public static ServerAddOnLicenseQuotaView valueOf(LicenseAddOnInventory serverAddOn,
                                                      LicenseAuthorizedCapacityClientAddOnUsageView clientAddOnUsage) {
        // Only the first module name decides the module type, and an unknown or non-sharable
        // module yields null instead of a view.
        AddOnModuleType module = AddOnModuleType.findByName(serverAddOn.getModules().get(0));
        if (module == null || !module.isSharable()) {
            return null;
        }

        LicenseInfo license = new LicenseInfo();
        {
            license.setLicenseType(LicenseType.AddOn);
            // Falls back to the module's name when the server gives an empty product string.
            license.setProduct(StringUtils.isEmpty(serverAddOn.getProdInfo()) ? module.name : serverAddOn.getProdInfo());
            license.setUser(serverAddOn.getUser());
            license.setExpireTime(OffsetDateTime.parse(serverAddOn.getExpiredDate()));
            license.setIssueTime(OffsetDateTime.parse(serverAddOn.getIssuedDate()));
            // The uuid reads type, product, user and both times, so these setters must run first,
            // and the path below must follow it.
            license.setUuid(generateLicenseUuid(license, serverAddOn.getUsage()));
            license.setPath("licenseServer/" + license.getUuid());
            license.init();

            // A quota type matching none of these cases leaves every count field at whatever
            // init() set.
            switch (serverAddOn.getUsage().getQuotaType()) {
                case "CPUCore":
                    license.setCpuCoresNum((int) serverAddOn.getUsage().getQuota());
                    break;
                case "CPUSocket":
                    license.setCpuSocketsNum((int) serverAddOn.getUsage().getQuota());
                    break;
                case "Host":
                    license.setHostNum((int) serverAddOn.getUsage().getQuota());
                    break;
                case "VM":
                    license.setVmNum((int) serverAddOn.getUsage().getQuota());
                    break;
                case "Capacity":
                    license.setCapacity((int) serverAddOn.getUsage().getQuota());
                    break;
            }
        }

        ServerAddOnLicenseQuotaView view = new ServerAddOnLicenseQuotaView(license, module, serverAddOn.getUsage().getQuotaType());
        if (clientAddOnUsage == null) {
            // With no client record the whole server total is charged to other nodes.
            view.otherUsed = serverAddOn.getUsage().getUsed();
        } else {
            view.localUsed = clientAddOnUsage.getUsed();
            // Clamped at zero: server used 10 and local 4 gives 6, but local 12 gives 0, not -2.
            view.otherUsed = Math.max(0, serverAddOn.getUsage().getUsed() - clientAddOnUsage.getUsed());
        }
        return view;
    }

    /**
     * Takes the stored usage numbers as given, without recomputing anything.
     */
    public static ServerAddOnLicenseQuotaView restoreFromSnapshot(LicenseInfo license,
                                                                  AddOnModuleType module,
                                                                  String quotaType,
                                                                  long localUsed,
                                                                  long otherUsed) {
        ServerAddOnLicenseQuotaView view = new ServerAddOnLicenseQuotaView(license, module, quotaType);
        view.localUsed = localUsed;
        view.otherUsed = otherUsed;
        return view;
    }

    /**
     * Joins type, product, user, expire and issue epoch seconds, quota and quota type with "::",
     * then derives the uuid from that string's UTF-8 bytes.
     */
    public static String generateLicenseUuid(LicenseInfo license, LicenseUsageView usageView) {
        String t = String.format("%s::%s::%s::%d::%d::%s::%s", license.getLicenseType(), license.getProduct(),
                license.getUser(), license.getExpireTime().toEpochSecond(), license.getIssueTime().toEpochSecond(),
                usageView.getQuota(), usageView.getQuotaType());
        return Platform.getUuidFromBytes(t.getBytes(StandardCharsets.UTF_8));
    }
}
