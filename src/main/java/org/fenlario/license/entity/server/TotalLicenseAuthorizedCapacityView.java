/*
 * Sum of the capacity one license server shares: its platform license, its add-on licenses and a
 * free map of extra data. The server node UUID ties the view to its LicenseAuthorizedNodeVO. The
 * list and the map start empty, so callers can add to them without first checking for null.
 */
package org.fenlario.license.entity.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.message.DocUtils;
import org.fenlario.license.LicenseAddOnInventory;
import org.fenlario.license.LicenseInventory;
import org.fenlario.license.LicenseType;

/**
 * The whole capacity a license server shares: its platform license and add-ons with their pool
 * usage, plus extension data keyed by name.
 */
public class TotalLicenseAuthorizedCapacityView {
    /**
     * UUID of the server's LicenseAuthorizedNodeVO, not of a client.
     */
    private String serverAuthorizedNodeUuid;
    /**
     * No default, so this is null until set.
     */
    private LicenseInventory platformLicense;
    private List<LicenseAddOnInventory> addOns = new ArrayList<>();
    /**
     * Keys are names chosen by the code that fills the view. Values are untyped objects, so
     * readers must cast them.
     */
    private Map<String, Object> extensions = new HashMap<>();

    /**
     * Doc sample: a paid platform license with 100 CPUSocket units, 4 of them used, so 96 are free
     * in the sample; there are no add-ons and no extensions.
     */
    public static TotalLicenseAuthorizedCapacityView __example__() {
        TotalLicenseAuthorizedCapacityView view = new TotalLicenseAuthorizedCapacityView();
        view.setServerAuthorizedNodeUuid(DocUtils.createFixedUuid(LicenseAuthorizedNodeVO.class));
        LicenseInventory platform = new LicenseInventory();
        platform.setLicenseType(LicenseType.Paid.toString());
        platform.setUser("example");
        // Writes through getUsage() into the platform inventory's own usage object, so the sample
        // holds the quota type, quota and used values.
        platform.getUsage().setQuotaType("CPUSocket");
        platform.getUsage().setQuota(100);
        platform.getUsage().setUsed(4);
        view.setPlatformLicense(platform);
        return view;
    }

    public String getServerAuthorizedNodeUuid() {
        return serverAuthorizedNodeUuid;
    }

    public void setServerAuthorizedNodeUuid(String serverAuthorizedNodeUuid) {
        this.serverAuthorizedNodeUuid = serverAuthorizedNodeUuid;
    }

    public LicenseInventory getPlatformLicense() {
        return platformLicense;
    }

    public void setPlatformLicense(LicenseInventory platformLicense) {
        this.platformLicense = platformLicense;
    }

    public List<LicenseAddOnInventory> getAddOns() {
        return addOns;
    }

    public void setAddOns(List<LicenseAddOnInventory> addOns) {
        this.addOns = addOns;
    }

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, Object> extensions) {
        this.extensions = extensions;
    }
}
