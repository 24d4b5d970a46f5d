package org.fenlario.storage.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;

import org.fenlario.TestServer;
import org.fenlario.TestServer.Answer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.ceph.CephAgent;
import org.fenlario.storage.migration.primary.DiscardVolumeDataOnPrimaryStorageMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageCancelMigrateVmMsg;
import org.fenlario.storage.migration.primary.RollbackVolumeOnPrimaryStorageMsg;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The storage migration jobs through the started server: the API reaches the mevoco service, which
 * hands it to StorageMigrationBase.
 */
class StorageMigrationTest {
    static final String PS1 = "d1200000000000000000000000000001";
    static final String PS2 = "d1200000000000000000000000000002";
    static final String PS_DETACHED = "d1200000000000000000000000000003";
    static final String RUNNING_VM = "d1200000000000000000000000000e01";
    static final String STOPPED_VM = "d1200000000000000000000000000e02";
    static final String PS_CEPH = "d1200000000000000000000000000006";
    static final String TO_CEPH_VM = "d1200000000000000000000000000e03";

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/storageMigration/records.json");
    }

    static Answer migrateVm(String vmUuid, String dstPs) {
        return TestServer.call("PUT", "/vm-instances/" + vmUuid + "/actions",
                "{\"primaryStorageMigrateVm\": {\"dstPrimaryStorageUuid\": \"" + dstPs + "\"}}");
    }

    /** The KVM backend copies the root volume to the other storage while the VM moves to the other host. */
    @Test
    void runningVmMigratesLiveWithItsVolume() {
        Answer a = TestServer.call("PUT", "/vm-instances/" + RUNNING_VM + "/actions", "{\"primaryStorageMigrateVm\": "
                + "{\"dstPrimaryStorageUuid\": \"" + PS2 + "\", \"dstHostUuid\": \"d1200000000000000000000000000b02\"}}");
        assertEquals(200, a.status, a.toString());
        assertEquals("d1200000000000000000000000000b02", a.json.getAsJsonObject().getAsJsonObject("inventory").get("hostUuid").getAsString());
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        VmInstanceVO vm = dbf.findByUuid(RUNNING_VM, VmInstanceVO.class);
        assertEquals(VmInstanceState.Running, vm.getState());
        assertEquals("d1200000000000000000000000000b01", vm.getLastHostUuid());
        assertEquals(1, vm.getAllDiskVolumes().size());
        VolumeVO root = vm.getAllDiskVolumes().iterator().next();
        assertEquals(PS2, root.getPrimaryStorageUuid());
        assertEquals(VolumeStatus.Ready, root.getStatus());
    }

    /** Live to a Ceph storage: the copy of the root volume is an image of the Ceph storage's pool, in its format. */
    @Test
    void runningVmMigratesLiveToCeph() {
        Answer a = TestServer.call("PUT", "/vm-instances/" + TO_CEPH_VM + "/actions", "{\"primaryStorageMigrateVm\": "
                + "{\"dstPrimaryStorageUuid\": \"" + PS_CEPH + "\", \"dstHostUuid\": \"d1200000000000000000000000000b02\"}}");
        assertEquals(200, a.status, a.toString());
        VolumeVO root = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid("d1200000000000000000000000000f03", VolumeVO.class);
        assertEquals(PS_CEPH, root.getPrimaryStorageUuid());
        assertTrue(root.getInstallPath().startsWith("ceph://pool6/"), root.getInstallPath());
        assertEquals("raw", root.getFormat());
        assertNotNull(Platform.getComponentLoader().getComponent(CephAgent.class).getImage(PS_CEPH, root.getInstallPath()));
    }

    static Answer migrateVmTo(String vmUuid, String dstPs, String dstHost) {
        return TestServer.call("PUT", "/vm-instances/" + vmUuid + "/actions", "{\"primaryStorageMigrateVm\": "
                + "{\"dstPrimaryStorageUuid\": \"" + dstPs + "\", \"dstHostUuid\": \"" + dstHost + "\"}}");
    }

    /** The capacity check adds the root image, which PS2 has no cache of, as the image's record tells. */
    @Test
    void vmOfAnImageMigratesLive() {
        Answer a = migrateVmTo("d1200000000000000000000000000e04", PS2, "d1200000000000000000000000000b02");
        assertEquals(200, a.status, a.toString());
        assertEquals(PS2, Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                .findByUuid("d1200000000000000000000000000f05", VolumeVO.class).getPrimaryStorageUuid());
    }

    /** A clone started at once has a root volume of its image's actual size, which the capacity check sums. */
    @Test
    void instantStartCloneMigratesLive() {
        Answer a = TestServer.call("PUT", "/vm-instances/d1200000000000000000000000000e05/clone",
                "{\"params\": {\"names\": [\"clone-1\"], \"strategy\": \"InstantStart\"}}");
        assertEquals(200, a.status, a.toString());
        String clone = a.json.getAsJsonObject().getAsJsonObject("result").getAsJsonArray("inventories").get(0)
                .getAsJsonObject().getAsJsonObject("inventory").get("uuid").getAsString();
        a = migrateVmTo(clone, PS2, "d1200000000000000000000000000b02");
        assertEquals(200, a.status, a.toString());
        VmInstanceVO vm = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(clone, VmInstanceVO.class);
        assertEquals(PS2, vm.getAllDiskVolumes().iterator().next().getPrimaryStorageUuid());
        assertEquals(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid("d1200000000000000000000000000f06", VolumeVO.class).getSize(),
                vm.getAllDiskVolumes().iterator().next().getSize());
    }

    @Test
    void hostCandidatesLeaveOutTheCurrentHost() {
        Answer a = TestServer.call("GET", "/vm-instances/" + RUNNING_VM + "/migration-host-candidates?limit=5", null);
        assertEquals(200, a.status, a.toString());
        JsonArray invs = a.json.getAsJsonObject().getAsJsonArray("inventories");
        assertEquals(1, invs.size(), a.toString());
        String current = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(RUNNING_VM, VmInstanceVO.class).getHostUuid();
        assertTrue(!current.equals(invs.get(0).getAsJsonObject().get("uuid").getAsString()), a.toString());
    }

    @Test
    void layoutsThatCannotRunAreRefused() {
        Answer a = migrateVm(STOPPED_VM, PS_DETACHED);
        assertTrue(a.toString().contains("no cluster satisfies primary storage"), a.toString());
        a = migrateVm(STOPPED_VM, "d1200000000000000000000000000005");
        assertTrue(a.toString().contains("LocalStorage migration requires a destination host"), a.toString());
    }

    /** A volume of a stopped VM moves through the VM's service; the copy has no flow, and the VM is stopped again. */
    @Test
    void volumeMigrationFailsWithoutFlowsAndRollsBack() {
        Answer a = TestServer.call("PUT", "/volumes/d1200000000000000000000000000f02/actions",
                "{\"primaryStorageMigrateVolume\": {\"dstPrimaryStorageUuid\": \"" + PS2 + "\"}}");
        assertTrue(a.toString().contains("storage migration of type[SharedBlockToSharedBlock] is not supported"), a.toString());
        assertEquals(VmInstanceState.Stopped, Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                .findByUuid(STOPPED_VM, VmInstanceVO.class).getState());
    }

    /** The refreshed capacity (1 GiB less the 512 MiB volume there) cannot take the 1 GiB root volume. */
    @Test
    void migrationBeyondTheRefreshedCapacityFails() {
        Answer a = migrateVm(STOPPED_VM, "d1200000000000000000000000000004");
        assertTrue(a.toString().contains("there are not enough capacity on primary storage[uuid:d1200000000000000000000000000004]"), a.toString());
        assertEquals(VmInstanceState.Stopped, Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                .findByUuid(STOPPED_VM, VmInstanceVO.class).getState());
    }

    /** The long job runs the VM's migration until the volume copy, which no flow serves for SharedBlock to SharedBlock. */
    @Test
    void stoppedVmMigrationFailsWithoutFlowsAndRollsBack() {
        Answer a = migrateVm(STOPPED_VM, PS2);
        assertTrue(a.toString().contains("storage migration of type[SharedBlockToSharedBlock] is not supported"), a.toString());
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        assertEquals(VmInstanceState.Stopped, dbf.findByUuid(STOPPED_VM, VmInstanceVO.class).getState());
        assertEquals(PS1, dbf.findByUuid("d1200000000000000000000000000f02", VolumeVO.class).getPrimaryStorageUuid());
    }

    /** Sends a message to the mevoco service as the host routes it, by the resource, and answers its reply's error. */
    static String call(NeedReplyMessage msg, String resourceUuid) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        msg.setTimeout(10000); // a task left in its queue times out instead of hanging the test
        bus.makeTargetServiceIdByResourceUuid(msg, "mevoco", resourceUuid);
        return String.valueOf(bus.call(msg).getError());
    }

    /** Undoing and discarding a copy run the flows of the storage pair; none serve SharedBlock. A rollback frees its volume's queue. */
    @Test
    void rollbackAndDiscardFailWithoutFlows() {
        for (int i = 0; i < 2; i++) {
            RollbackVolumeOnPrimaryStorageMsg rmsg = new RollbackVolumeOnPrimaryStorageMsg();
            rmsg.setVolumeUuid("d1200000000000000000000000000f02");
            rmsg.setType("SharedBlockToSharedBlock");
            String err = call(rmsg, rmsg.getVolumeUuid());
            assertTrue(err.contains("type[SharedBlockToSharedBlock] is not supported"), err);
        }
        DiscardVolumeDataOnPrimaryStorageMsg dmsg = new DiscardVolumeDataOnPrimaryStorageMsg();
        dmsg.setSrcVolume(VolumeInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class)
                .findByUuid("d1200000000000000000000000000f02", VolumeVO.class)));
        dmsg.setType("SharedBlockToSharedBlock");
        String err = call(dmsg, "d1200000000000000000000000000f02");
        assertTrue(err.contains("type[SharedBlockToSharedBlock] is not supported"), err);
    }

    static String cancelVm(String vmUuid) {
        PrimaryStorageCancelMigrateVmMsg cmsg = new PrimaryStorageCancelMigrateVmMsg();
        cmsg.setVmInstanceUuid(vmUuid);
        return call(cmsg, vmUuid);
    }

    /** A running VM's migration is cancelled by its live backend; a stopped VM's by each volume, of which only a migrating one has a migration. */
    @Test
    void cancelGoesToTheLiveBackendOrToEachVolume() {
        String err = cancelVm(RUNNING_VM);
        assertTrue(err.contains("no cancellable live storage migration of vm[uuid:" + RUNNING_VM + "]"), err);
        err = cancelVm(STOPPED_VM);
        assertTrue(err.contains("volume[uuid:d1200000000000000000000000000f02] is not being migrated"), err);
        SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, "d1200000000000000000000000000f02").set(VolumeAO_.status, VolumeStatus.Migrating).update();
        try {
            assertEquals("null", cancelVm(STOPPED_VM));
        } finally {
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, "d1200000000000000000000000000f02").set(VolumeAO_.status, VolumeStatus.Ready).update();
        }
    }
}
