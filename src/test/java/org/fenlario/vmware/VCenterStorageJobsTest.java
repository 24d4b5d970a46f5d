/*
 * Sends primary and backup storage messages over the bus and checks their effect on the files and
 * VMs of a VCenterServerStandIn serving HTTPS on port 18903. That server is set up from
 * ESXHostVmJobsTest.vCenter() plus the VMs and files added in start(). The tests have no set
 * order, so each works on its own file or VM: old.vmdk is deleted, data-1.vmdk is only read, and
 * tpl-2 is destroyed while tpl-1 is only sized. Results are read back from the vCenter (hasFile,
 * vmConfig) or from the database. One test runs the image download a second time, then checks that
 * an ordinary HTTPS connection still refuses the vCenter's certificate.
 */
package org.fenlario.vmware;

import static com.vmware.vim25.VirtualMachinePowerState.poweredOff;
import static com.vmware.vim25.VirtualMachinePowerState.poweredOn;
import static org.fenlario.vmware.ESXHostVmJobsTest.assertOk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLHandshakeException;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.configuration.DiskOfferingInventory;
import org.fenlario.header.configuration.DiskOfferingVO;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.volume.VolumeGlobalConfig;
import org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint;

import com.sun.net.httpserver.HttpServer;
import com.vmware.vim25.mo.Datastore;
import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageConstant.ImageMediaType;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.ConnectBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadImageReply;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageReply;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.backup.BackupStorageManagerImpl;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.fenlario.vcenter.VCenterServerStandIn;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The vCenter primary and backup storage jobs: each storage message goes over the bus to the
 * host's storage service, which hands it to the vCenter storage of the record
 * (src/test/resources/vmware/esx-records.json), working on the datastore of the vCenter stand-in.
 */
class VCenterStorageJobsTest {
    /**
     * uuids of the primary and backup storage records of esx-records.json; every message below is
     * addressed to one of them.
     */
    static final String PS = "c5000000000000000000000000000051";
    static final String BS = "c5000000000000000000000000000052";
    /**
     * a volume record that the disk-offering test retags and the estimate test sizes.
     */
    static final String DATA = "c5000000000000000000000000000081";
    /**
     * ties the VM vm-root, set up in start(), to the volume that deleteVolume sends, which names
     * VM_ROOT as its VM.
     */
    static final String VM_ROOT = "c50000000000000000000000000000a2";
    /**
     * the vmtx of the template tpl-1, which the size tests read and no test destroys.
     */
    static final String TEMPLATE = "[ds-1] tpl-1/tpl-1.vmtx";

    static VCenterServerStandIn vc;

    @BeforeAll
    static void start() throws Exception {
        vc = ESXHostVmJobsTest.vCenter();
        // vm-root serves the root-volume test, tpl-1 the size tests and tpl-2 the delete-bits
        // test, so destroying tpl-2 leaves tpl-1 for the others.
        vc.vm("vm-21", "host-1", "datastore-1", "vm-root", VM_ROOT, false, poweredOn);
        vc.vm("vm-22", "host-1", "datastore-1", "tpl-1", null, true, poweredOff);
        vc.vm("vm-23", "host-1", "datastore-1", "tpl-2", null, true, poweredOff);
        // 1L << 30 is 1073741824 bytes (1 GiB) and 2L << 30 is 2147483648 bytes (2 GiB); the
        // estimate test expects the 2 GiB of data-1.vmdk back.
        vc.file("[ds-1] vols/old.vmdk", 1L << 30);
        vc.file("[ds-1] vols/data-1.vmdk", 2L << 30);
        vc.file("[ds-1] images/img-1.vmdk", 1L << 30);
        // served over HTTPS, since the certificate test later expects a handshake failure on this
        // port.
        vc.start(18903, true);
        // the server starts only after the vCenter, so its storage records find it listening.
        TestServer.start("src/test/resources/vmware/esx-records.json");
    }

    @AfterAll
    static void stop() {
        vc.stop();
    }

    /**
     * routes the message to the service instance for this resource uuid and blocks until its
     * reply.
     */
    static MessageReply call(NeedReplyMessage msg, String serviceId, String uuid) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, serviceId, uuid);
        return bus.call(msg);
    }

    /**
     * builds only what the delete reads here; the type chooses between deleting a disk (Data) and
     * destroying the VM (Root).
     */
    static MessageReply deleteVolume(String type, String path) {
        VolumeInventory vol = new VolumeInventory();
        vol.setType(type);
        vol.setInstallPath(path);
        vol.setVmInstanceUuid(VM_ROOT);
        DeleteVolumeOnPrimaryStorageMsg msg = new DeleteVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(vol);
        return call(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
    }

    // a disk offering deleted with updateDiskOfferingToNullWhenDeleting on: its volumes no longer name it
    @Test
    void diskOfferingDeletionClearsTheOfferingOfItsVolumes() {
        DiskOfferingInventory offering = new DiskOfferingInventory();
        offering.setUuid(Platform.getUuid());
        // the offering uuid is a fresh one with no DiskOfferingVO row; the cascade works from the
        // inventory alone, and this update makes DATA name the offering first.
        SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, DATA).set(VolumeAO_.diskOfferingUuid, offering.getUuid()).update();
        // the cascade clears the offering only while this config is on.
        VolumeGlobalConfig.UPDATE_DISK_OFFERING_TO_NULL_WHEN_DELETING.updateValue(true);
        FutureCompletion done = new FutureCompletion();
        // asks the vCenter add-on for VolumeVO and runs a disk offering deletion through it
        // directly, without deleting any offering.
        Platform.getComponentLoader().getComponent(VCenterCascadeAddOnExtensionPoint.class).cascadeAddOn(VolumeVO.class.getSimpleName())
                .asyncCascade(new CascadeAction(CascadeConstant.DELETION_DELETE_CODE, DiskOfferingVO.class.getSimpleName(), List.of(offering)), done);
        done.await(TimeUnit.SECONDS.toMillis(30));
        // reset before the assertions, so a failed cascade does not leave the config on for other
        // tests.
        VolumeGlobalConfig.UPDATE_DISK_OFFERING_TO_NULL_WHEN_DELETING.resetValue();
        assertTrue(done.isSuccess(), String.valueOf(done.getErrorCode()));
        // findValue gives null for the column once it has been cleared.
        assertNull(Q.New(VolumeVO.class).eq(ResourceVO_.uuid, DATA).select(VolumeAO_.diskOfferingUuid).findValue());
    }

    @Test
    void deleteDataVolumeDeletesItsDisk() {
        assertOk(deleteVolume("Data", "[ds-1] vols/old.vmdk"));
        assertFalse(vc.hasFile("[ds-1] vols/old.vmdk"));
    }

    @Test
    void deleteRootVolumeDestroysItsVm() {
        // the path given is the .vmx of vm-root; both the VM's config and its .vmdk disk must be
        // gone.
        assertOk(deleteVolume("Root", "[ds-1] vm-root/vm-root.vmx"));
        assertNull(vc.vmConfig("vm-root"));
        assertFalse(vc.hasFile("[ds-1] vm-root/vm-root.vmdk"));
    }

    @Test
    void downloadDataVolumeCopiesTheImageDisk() {
        ImageBackupStorageRefInventory ref = new ImageBackupStorageRefInventory();
        ref.setInstallPath("[ds-1] images/img-1.vmdk");
        DownloadDataVolumeToPrimaryStorageMsg msg = new DownloadDataVolumeToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        // a fresh volume uuid with no record names the copy; the image is read from the datastore
        // path of the backup storage ref.
        msg.setVolumeUuid("c50000000000000000000000000000b1");
        msg.setBackupStorageRef(ref);
        MessageReply r = call(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        assertOk(r);
        String path = ((DownloadDataVolumeToPrimaryStorageReply) r).getInstallPath();
        // the copy must land under dataVolumes/ on ds-1 and exist on the vCenter.
        assertTrue(path.startsWith("[ds-1] dataVolumes/") && vc.hasFile(path), path);
    }

    @Test
    void installPathForDataVolumeDownloadIsOnTheDatastore() {
        GetInstallPathForDataVolumeDownloadMsg msg = new GetInstallPathForDataVolumeDownloadMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid("c50000000000000000000000000000b2");
        MessageReply r = call(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        assertOk(r);
        String path = ((GetInstallPathForDataVolumeDownloadReply) r).getInstallPath();
        // the path is only computed here, and no file is checked for.
        assertTrue(path.startsWith("[ds-1] dataVolumes/") && path.endsWith(".vmdk"), path);
    }

    @Test
    void estimateTemplateSizeOfADataVolumeReadsItsDisk() {
        EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg = new EstimateVolumeTemplateSizeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolumeUuid(DATA);
        msg.setInstallPath("[ds-1] vols/data-1.vmdk");
        MessageReply r = call(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        assertOk(r);
        // equals the 2 GiB given to data-1.vmdk in start().
        assertEquals(2L << 30, ((EstimateVolumeTemplateSizeReply) r).getSize());
    }

    @Test
    void imageSizeIsTheTemplatesDisk() {
        GetImageSizeOnBackupStorageMsg msg = new GetImageSizeOnBackupStorageMsg();
        msg.setBackupStorageUuid(BS);
        msg.setImageUrl(TEMPLATE);
        MessageReply r = call(msg, BackupStorageManagerImpl.SERVICE_ID, BS);
        assertOk(r);
        // 1L << 30 is 1073741824 bytes, the size of tpl-1's disk.
        assertEquals(1L << 30, ((GetImageSizeOnBackupStorageReply) r).getSize());
    }

    @Test
    void syncImageSizeReadsTheTemplate() {
        ImageInventory image = new ImageInventory();
        image.setUrl(TEMPLATE);
        SyncImageSizeOnBackupStorageMsg msg = new SyncImageSizeOnBackupStorageMsg();
        msg.setBackupStorageUuid(BS);
        msg.setImage(image);
        MessageReply r = call(msg, BackupStorageManagerImpl.SERVICE_ID, BS);
        assertOk(r);
        assertEquals(1L << 30, ((SyncImageSizeOnBackupStorageReply) r).getActualSize());
    }

    @Test
    void imageSizeOfAMissingTemplateFails() {
        GetImageSizeOnBackupStorageMsg msg = new GetImageSizeOnBackupStorageMsg();
        msg.setBackupStorageUuid(BS);
        msg.setImageUrl("[ds-1] none/none.vmtx");
        MessageReply r = call(msg, BackupStorageManagerImpl.SERVICE_ID, BS);
        // String.valueOf turns a null error into "null", so a reply that succeeds fails this check
        // as well.
        assertTrue(String.valueOf(r.getError()).contains("image not found in BS"), String.valueOf(r.getError()));
    }

    @Test
    void deleteBitsOfATemplateDestroysIt() {
        DeleteBitsOnBackupStorageMsg msg = new DeleteBitsOnBackupStorageMsg();
        msg.setBackupStorageUuid(BS);
        msg.setInstallPath("[ds-1] tpl-2/tpl-2.vmtx");
        assertOk(call(msg, BackupStorageManagerImpl.SERVICE_ID, BS));
        assertNull(vc.vmConfig("tpl-2"));
    }

    @Test
    void downloadImageUploadsItToTheDatastore() throws Exception {
        // an HTTP server on a free loopback port that answers any path with 4096 zero bytes, the
        // length sent ahead in the headers.
        HttpServer src = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        src.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 4096);
            ex.getResponseBody().write(new byte[4096]);
            ex.close();
        });
        src.start();
        ImageInventory image = new ImageInventory();
        image.setUuid("c50000000000000000000000000000c1");
        image.setName("img-2");
        // a data volume template; the path below shows it stored under images/ on ds-1, in a
        // directory named after the image uuid.
        image.setMediaType(ImageMediaType.DataVolumeTemplate.toString());
        image.setUrl("http://127.0.0.1:" + src.getAddress().getPort() + "/img-2.vmdk");
        DownloadImageMsg msg = new DownloadImageMsg();
        msg.setBackupStorageUuid(BS);
        msg.setImageInventory(image);
        MessageReply r = call(msg, BackupStorageManagerImpl.SERVICE_ID, BS);
        // stopped as soon as the reply is in, before any assertion can throw.
        src.stop(0);
        assertOk(r);
        String path = "[ds-1] images/c50000000000000000000000000000c1/img-2.vmdk";
        assertEquals(path, ((DownloadImageReply) r).getInstallPath());
        assertTrue(vc.hasFile(path));
    }

    // a vCenter added over plain HTTP takes the image upload over HTTP as well
    @Test
    void uploadFileToAVCenterOverHttpStoresIt() throws Exception {
        VCenterServerStandIn http = ESXHostVmJobsTest.vCenter();
        // port 0 lets the server take a free port, which start returns; false serves plain HTTP.
        int port = http.start(0, false);
        VmwareDownloadCmd cmd = new VmwareDownloadCmd();
        // the source is a local temporary file of 4096 zero bytes, given by its file: URL.
        cmd.setUrl(Files.write(Files.createTempFile("img-3", ".vmdk"), new byte[4096]).toUri().toURL());
        cmd.setImageUuid("c50000000000000000000000000000c3");
        // try-with-resources closes the service instance, and the finally block stops the server
        // even if the upload fails.
        try (VCenterServiceInstance si = new VCenterServiceInstance(new URL("http://127.0.0.1:" + port + "/sdk"), "admin@vsphere.local", "secret", false)) {
            Datastore ds = VMwareHelper.getDatastore(si.getServerConnection(), "datastore-1");
            // the install path the upload returns is checked on this plain-HTTP server, not on vc.
            assertTrue(http.hasFile(new DataStoreFileManagerImpl(ds).uploadFile(cmd).getInstallPath()));
        } finally {
            http.stop();
        }
    }

    // the upload trusts the vCenter's self-signed certificate on its own connections only: a plain
    // HTTPS connection of the process still refuses it afterwards
    @Test
    void downloadImageLeavesOtherHttpsConnectionsCheckingCertificates() throws Exception {
        // runs the HTTPS upload first, so the check below comes after it.
        downloadImageUploadsItToTheDatastore();
        // reaches vc's HTTPS port through the JDK's default connection, with its default
        // certificate checks.
        URL url = new URL("https://127.0.0.1:18903/folder/x?dcPath=dc-1&dsName=ds-1");
        // getInputStream makes the connection, so the handshake fails there.
        assertThrows(SSLHandshakeException.class, () -> url.openConnection().getInputStream());
    }

    @Test
    void reconnectBackupStorageTakesTheDatastoreCapacity() {
        ConnectBackupStorageMsg msg = new ConnectBackupStorageMsg();
        msg.setBackupStorageUuid(BS);
        // newAdd false makes this a reconnect of the existing record rather than a first add.
        msg.setNewAdd(false);
        assertOk(call(msg, BackupStorageManagerImpl.SERVICE_ID, BS));
        BackupStorageVO bs = Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(BS, BackupStorageVO.class);
        // 1L << 40 is 1099511627776 bytes (1 TiB), the total capacity the record takes from the
        // datastore.
        assertEquals(1L << 40, bs.getTotalCapacity());
    }
}
