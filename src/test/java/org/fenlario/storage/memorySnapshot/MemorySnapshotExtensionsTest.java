/*
 * Boots the platform from a records file and checks the device-address rows of one VM in the
 * database. The first test looks at the rows as the start left them, with their metadata class
 * relabelled to the archive bundle types. The second test runs the NIC and resource-config
 * memory-snapshot extensions, found through the plugin registry, which archive the VM and recover
 * it. The helpers share only the booted platform: address reads a row by resource uuid, extension
 * picks a registered implementation by class, and await blocks on a callback-style job. The second
 * test's steps must stay in order, since recovery is fed the bundle that archiving just wrote.
 */
package org.fenlario.storage.memorySnapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.boot.Boot;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.ArchiveResourceConfigBundle;
import org.fenlario.header.vm.ArchiveVmCdRomBundle;
import org.fenlario.header.vm.ArchiveVmNicBundle;
import org.fenlario.header.vm.ArchiveVolumeBundle;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressArchiveVO;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressArchiveVO_;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressVO;
import org.fenlario.header.vm.devices.VmInstanceDeviceAddressVO_;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The memory snapshot group extensions as the start joins them: the start-time upgrade of the
 * device addresses and the NIC and resource config archive extensions found by the plugin registry.
 */
class MemorySnapshotExtensionsTest {
    /**
     * Resource uuids of the VM and its devices as the records file seeds them; every check reads
     * an address row by one of these.
     */
    static final String VM = "f0000000000000000000000000000001";
    static final String VOLUME = "f1000000000000000000000000000001";
    static final String NIC = "f2000000000000000000000000000001";
    static final String CDROM = "f3000000000000000000000000000001";

    /**
     * Runs once before all tests; rest.port is set before Boot.start so the start reads it, and
     * the records file seeds the VM, its devices and their address rows.
     */
    @BeforeAll
    static void start() {
        System.setProperty("rest.port", "0");
        Boot.start("src/test/resources/memorySnapshot/records.json");
    }

    /**
     * Looks up the device-address row whose resourceUuid matches; the tests treat the result as
     * the one row for that device.
     */
    static VmInstanceDeviceAddressVO address(String resourceUuid) {
        return Q.New(VmInstanceDeviceAddressVO.class).eq(VmInstanceDeviceAddressVO_.resourceUuid, resourceUuid).find();
    }

    /**
     * Scans the registered MemorySnapshotResourceExtensionPoint implementations and returns the
     * first that is an instance of type; orElseThrow fails the test with NoSuchElementException
     * when the registry holds none of that class.
     */
    static <T extends MemorySnapshotResourceExtensionPoint> T extension(Class<T> type) {
        return Platform.getComponentLoader().getComponent(PluginRegistry.class)
                .getExtensionList(MemorySnapshotResourceExtensionPoint.class).stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Turns a Completion-based job into a blocking check: success completes the future with null
     * and fail with the error code, so the assertion passes only on success and prints the error
     * otherwise.
     */
    static void await(java.util.function.Consumer<Completion> job) throws Exception {
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        job.accept(new Completion() {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        // get throws TimeoutException after 10 seconds if neither callback runs, so a job that
        // never answers fails the test instead of hanging it.
        assertEquals(null, done.get(10, TimeUnit.SECONDS));
    }

    @Test
    void startUpgradesDeviceAddressesToArchiveBundles() {
        // The volume row's metadata must now parse as an ArchiveVolumeBundle holding the stored
        // volume's name, not just carry the new class label.
        VmInstanceDeviceAddressVO volume = address(VOLUME);
        assertEquals(ArchiveVolumeBundle.class.getCanonicalName(), volume.getMetadataClass());
        ArchiveVolumeBundle bundle = JSONObjectUtil.toObject(volume.getMetadata(), ArchiveVolumeBundle.class);
        assertEquals("root-1", bundle.getVolumeInventory().getName());
        // The archive table keeps its own address row for the volume, and the start relabels it as
        // well.
        VmInstanceDeviceAddressArchiveVO archived = Q.New(VmInstanceDeviceAddressArchiveVO.class)
                .eq(VmInstanceDeviceAddressArchiveVO_.resourceUuid, VOLUME).find();
        assertEquals(ArchiveVolumeBundle.class.getCanonicalName(), archived.getMetadataClass());
        assertEquals(ArchiveVmCdRomBundle.class.getCanonicalName(), address(CDROM).getMetadataClass());
        // NIC rows are only relabelled: their metadata stays as stored
        assertEquals(ArchiveVmNicBundle.class.getCanonicalName(), address(NIC).getMetadataClass());
        assertEquals("{\"uuid\":\"f2000000000000000000000000000001\"}", address(NIC).getMetadata());
    }

    @Test
    void nicAndResourceConfigExtensionsArchiveTheVm() throws Exception {
        VmNicMemorySnapshotGroupExtension nics = extension(VmNicMemorySnapshotGroupExtension.class);
        // Archiving writes the NIC's inventory into its address row, replacing the bare uuid the
        // start left in the metadata.
        await(c -> nics.archiveDeviceAddressByResources(VM, c));
        ArchiveVmNicBundle nic = JSONObjectUtil.toObject(address(NIC).getMetadata(), ArchiveVmNicBundle.class);
        assertEquals(NIC, nic.getVmNicInventory().getUuid());
        // the archived NIC is the VM's only NIC, so recovering detaches nothing
        await(c -> nics.recoverDeviceByAddress(VM, NIC, List.of(nic), c));

        // The resource-config extension archives the same VM; its bundle lands in the address row
        // read next by the uuid as it stands.
        ResourceConfigMemorySnapshotGroupExtension configs = extension(ResourceConfigMemorySnapshotGroupExtension.class);
        await(c -> configs.archiveDeviceAddressByResources(VM, c));
        VmInstanceDeviceAddressVO config = address("65700f22e34780bf6d2fa6c27e8ff05c");
        assertEquals(ArchiveResourceConfigBundle.class.getCanonicalName(), config.getMetadataClass());
        // The check expects the VM to have no resource configs, so the archived bundle list is
        // empty.
        assertTrue(JSONObjectUtil.toObject(config.getMetadata(), ArchiveResourceConfigBundle.class).getResourceConfigBundles().isEmpty());
    }
}
