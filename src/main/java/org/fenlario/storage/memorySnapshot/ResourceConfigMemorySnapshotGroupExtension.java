/*
 * Saves and restores resource configuration values as part of a VM memory snapshot.
 * archiveDeviceAddressByResources asks every registered ResourceConfigMemorySnapshotExtensionPoint
 * for the configs it wants archived, merges them into one ArchiveResourceConfigBundle and stores
 * it through the device manager as a device-address record of the VM. recoverDeviceByAddress
 * receives that bundle back and writes each saved value into its ResourceConfig for the stored
 * resource uuid. The two getters tell callers which bundle class the stored record holds.
 */
package org.fenlario.storage.memorySnapshot;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.ArchiveResourceConfigBundle;
import org.fenlario.header.vm.ResourceConfigMemorySnapshotExtensionPoint;
import org.fenlario.header.vm.devices.VmInstanceDeviceManager;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class ResourceConfigMemorySnapshotGroupExtension implements MemorySnapshotResourceExtensionPoint {
    private static final CLogger logger = Utils.getLogger(ResourceConfigMemorySnapshotGroupExtension.class);
    @Autowired
    private CloudBus bus;
    @Autowired
    private VmInstanceDeviceManager vidm;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private ResourceConfigFacade rcf;

    @Override
    @AsyncSafe
    public void archiveDeviceAddressByResources(String vmInstanceUuid, Completion completion) {
        List<ArchiveResourceConfigBundle.ResourceConfigBundle> resourceConfigBundles = new ArrayList<>();
        // Bundles from all extensions are concatenated in registry order; when none return
        // anything, an empty bundle is still stored.
        for (ResourceConfigMemorySnapshotExtensionPoint ext : pluginRgty.getExtensionList(ResourceConfigMemorySnapshotExtensionPoint.class)) {
            resourceConfigBundles.addAll(ext.getNeedToArchiveResourceConfig(vmInstanceUuid));
        }
        // fixed resource uuid under which the resource config bundle is archived
        vidm.createOrUpdateVmDeviceAddress("65700f22e34780bf6d2fa6c27e8ff05c", null, vmInstanceUuid,
                JSONObjectUtil.toJsonString(new ArchiveResourceConfigBundle(resourceConfigBundles)), getArchiveBundleCanonicalName());

        // Success is signalled right after the write; no path calls fail, so an exception escapes
        // to the caller instead.
        completion.success();
    }

    @Override
    public String getArchiveBundleCanonicalName() {
        return ArchiveResourceConfigBundle.class.getCanonicalName();
    }

    @Override
    @AsyncSafe
    public void recoverDeviceByAddress(String vmInstanceUuid, String resourceUuid, List<Object> bundles, Completion completion) {
        ((ArchiveResourceConfigBundle) bundles.get(0)).getResourceConfigBundles()
                .forEach(item -> {
                    // Only the first element of bundles is read; each entry names a config by
                    // identity and carries the resource uuid and value to restore.
                    ArchiveResourceConfigBundle.ResourceConfigBundle bundle = (ArchiveResourceConfigBundle.ResourceConfigBundle) item;
                    ResourceConfig resourceConfig = rcf.getResourceConfig(bundle.getIdentity());
                    resourceConfig.updateValue(bundle.getResourceUuid(), bundle.getValue());
                });
        completion.success();
    }

    @Override
    public Class getArchiveBundleClass() {
        return ArchiveResourceConfigBundle.class;
    }

}
