/*
 * Registry of add-on module types, each defined by a name and a set of feature strings. Every
 * constructed instance is stored by name in a shared map, and the static lookups below resolve a
 * license product name through that map. Each lookup answers false, null or an empty set for a
 * name that is not registered. The supported quota types are derived from the features that start
 * with the quota prefix.
 */
package org.fenlario.license;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A known add-on module. The name is what an add-on license carries as its product; each module
 * lists its features (LicenseConstant.ADDON_FEATURE_*), including the quota types it supports as
 * "support:&lt;quota type&gt;". Every instance registers itself by name.
 */
public class AddOnModuleType {
    /**
     * Declared before the constants so that the map exists when their constructors register. If it
     * were declared after them, the first put would fail. The synchronized wrapper guards single
     * calls, and insertion order is kept.
     */
    private static final Map<String, AddOnModuleType> types = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Each constant registers itself when the class initializes, so findByName finds them after
     * any first use of the class.
     */
    public static final AddOnModuleType DisasterRecovery = new AddOnModuleType("disasterrecovery",
            LicenseConstant.ADDON_FEATURE_SHARABLE, LicenseConstant.ADDON_FEATURE_QUOTA_VM_SUPPORT,
            LicenseConstant.ADDON_FEATURE_QUOTA_HOST_SUPPORT);
    public static final AddOnModuleType CDP = new AddOnModuleType("cdp",
            LicenseConstant.ADDON_FEATURE_SHARABLE, LicenseConstant.ADDON_FEATURE_QUOTA_VM_SUPPORT,
            LicenseConstant.ADDON_FEATURE_QUOTA_CAPACITY_SUPPORT);
    public static final AddOnModuleType Baremetal = new AddOnModuleType("baremetal",
            LicenseConstant.ADDON_FEATURE_SHARABLE, LicenseConstant.ADDON_FEATURE_QUOTA_HOST_SUPPORT);
    /**
     * The service modules carry the service and UI features but no quota support, so
     * getSupportQuotaTypes returns an empty set for them.
     */
    public static final AddOnModuleType Service7_24 = new AddOnModuleType("service-7x24",
            LicenseConstant.ADDON_FEATURE_SERVICE, LicenseConstant.ADDON_FEATURE_UI);
    public static final AddOnModuleType Service5_8 = new AddOnModuleType("service-5x8",
            LicenseConstant.ADDON_FEATURE_SERVICE, LicenseConstant.ADDON_FEATURE_UI);
    public static final AddOnModuleType AllInOneEdge = new AddOnModuleType("edge.allinone",
            LicenseConstant.ADDON_FEATURE_ADDITION, LicenseConstant.ADDON_FEATURE_QUOTA_HOST_SUPPORT);
    public static final AddOnModuleType EnterpriseEdge = new AddOnModuleType("edge.enterprise",
            LicenseConstant.ADDON_FEATURE_ADDITION, LicenseConstant.ADDON_FEATURE_QUOTA_HOST_SUPPORT);
    public static final AddOnModuleType XinChuangEdge = new AddOnModuleType("edge.xinchuang",
            LicenseConstant.ADDON_FEATURE_ADDITION, LicenseConstant.ADDON_FEATURE_QUOTA_HOST_SUPPORT);
    public static final AddOnModuleType CPUZaku = new AddOnModuleType("CPU.Zaku",
            LicenseConstant.ADDON_FEATURE_ADDITION, LicenseConstant.ADDON_FEATURE_QUOTA_CPU_SOCKET_SUPPORT);
    public static final AddOnModuleType vCpuZaku = new AddOnModuleType("vCPU.Zaku",
            LicenseConstant.ADDON_FEATURE_ADDITION, LicenseConstant.ADDON_FEATURE_QUOTA_CPU_CORE_SUPPORT);

    public final String name;
    /**
     * Duplicates collapse in the set, and iteration follows HashSet order rather than the order of
     * declaration.
     */
    private final Set<String> features;

    /**
     * The constructor is public, so any new instance also registers. A second instance with an
     * existing name replaces the first in the map.
     */
    public AddOnModuleType(String name, String... features) {
        this.name = name;
        this.features = new HashSet<>(Arrays.asList(features));
        types.put(name, this);
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public boolean isSharable() {
        return hasFeature(LicenseConstant.ADDON_FEATURE_SHARABLE);
    }

    /**
     * The quota types named by the module's "support:" features; empty for an unknown module.
     */
    public Set<String> getSupportQuotaTypes() {
        // Each call builds a new set, so changing the result does not affect the module.
        Set<String> ret = new LinkedHashSet<>();
        for (String feature : features) {
            // Example: a feature made of the prefix followed by "host" adds "host". Features
            // without the prefix, such as the sharable flag, are skipped.
            if (feature.startsWith(LicenseConstant.ADDON_FEATURE_QUOTA_PREFIX)) {
                ret.add(feature.substring(LicenseConstant.ADDON_FEATURE_QUOTA_PREFIX.length()));
            }
        }
        return ret;
    }

    /**
     * A null name returns null without touching the map; an unregistered name also returns null.
     */
    public static AddOnModuleType findByName(String name) {
        return name == null ? null : types.get(name);
    }

    /**
     * An unknown or null name gives a new, empty, modifiable set.
     */
    public static Set<String> findAllSupportQuotaType(String name) {
        AddOnModuleType type = findByName(name);
        return type == null ? new LinkedHashSet<>() : type.getSupportQuotaTypes();
    }

    /**
     * False for a null or unregistered name, the same as for a module without the sharable
     * feature.
     */
    public static boolean isSharable(String name) {
        AddOnModuleType type = findByName(name);
        return type != null && type.isSharable();
    }

    /**
     * Same lookup pattern as isSharable, testing for the UI feature.
     */
    public static boolean isUIAddOnModule(String name) {
        AddOnModuleType type = findByName(name);
        return type != null && type.hasFeature(LicenseConstant.ADDON_FEATURE_UI);
    }

    /**
     * Same lookup pattern as isSharable, testing for the service feature.
     */
    public static boolean isServiceAddOnModule(String name) {
        AddOnModuleType type = findByName(name);
        return type != null && type.hasFeature(LicenseConstant.ADDON_FEATURE_SERVICE);
    }

    /**
     * Prints as the product name, so string concatenation gives the same key that findByName
     * accepts.
     */
    @Override
    public String toString() {
        return name;
    }
}
