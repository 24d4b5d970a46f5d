package org.fenlario.storage.primary.zses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.TestServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.storage.primary.PrimaryStorageManagerImpl;
import org.fenlario.storage.primary.local.InitPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A ZSES primary storage, added through the API and reached through the primary storage service;
 * its KVM backend works through the storage agent on the host.
 */
public class ZsesPrimaryStorageTest {
    static final String PS = "1a000000000000000000000000000011";
    static final String HOST = "4b000000000000000000000000000011";
    static final long GB = 1L << 30;

    @BeforeAll
    static void start() {
        TestServer.start("src/test/resources/primaryStorageZses/records.json");
        MessageReply r = call(connected());
        assertTrue(r.isSuccess(), String.valueOf(r.getError()));
    }

    static InitPrimaryStorageOnHostConnectedMsg connected() {
        InitPrimaryStorageOnHostConnectedMsg msg = new InitPrimaryStorageOnHostConnectedMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setHostUuid(HOST);
        return msg;
    }

    static MessageReply call(NeedReplyMessage msg) {
        CloudBus bus = Platform.getComponentLoader().getComponent(CloudBus.class);
        bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageManagerImpl.SERVICE_ID, PS);
        return bus.call(msg);
    }

    static LocalStorageHostRefVO hostRef() {
        return Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.hostUuid, HOST).eq(LocalStorageHostRefVO_.primaryStorageUuid, PS).find();
    }

    static VolumeInventory volume(String uuid, long size) {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(uuid);
        vol.setName("vol");
        vol.setSize(size);
        vol.setPrimaryStorageUuid(PS);
        return vol;
    }

    static HostInventory host() {
        return HostInventory.valueOf(Platform.getComponentLoader().getComponent(DatabaseFacade.class).findByUuid(HOST, HostVO.class));
    }

    @Test
    void addZsesPrimaryStorage() {
        TestServer.Answer a = TestServer.call("POST", "/primary-storage/zses",
                "{\"params\": {\"name\": \"zses-2\", \"url\": \"/elsewhere\", \"zoneUuid\": \"2e000000000000000000000000000011\"}}");
        assertEquals(200, a.status, a.toString());
        JsonObject inv = a.json.getAsJsonObject().getAsJsonObject("inventory");
        assertEquals("ZSES", inv.get("type").getAsString());
        assertEquals("/media/zs0001", inv.get("mountPath").getAsString());
        assertEquals("Connected", inv.get("status").getAsString());
    }

    @Test
    void hostShareIsRecordedOnceAndReconnectKeepsIt() {
        LocalStorageHostRefVO ref = hostRef();
        assertEquals(100 * GB, ref.getTotalPhysicalCapacity());
        assertTrue(call(connected()).isSuccess());
        assertEquals(1, Q.New(LocalStorageHostRefVO.class).eq(LocalStorageHostRefVO_.primaryStorageUuid, PS).count());
    }

    @Test
    void emptyVolumeIsMadeOnTheHostAndDeletedWithItsCapacity() {
        long before = hostRef().getAvailableCapacity();
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000011", 10 * GB));
        msg.setDestHost(host());
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume();
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        assertEquals(10 * GB, agent.getZsesFiles(HOST).get(vol.getInstallPath()));
        assertEquals(before - 10 * GB, hostRef().getAvailableCapacity());

        DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(PS);
        dmsg.setVolume(vol);
        reply = call(dmsg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));
        assertNull(agent.getZsesFiles(HOST).get(vol.getInstallPath()));
        assertEquals(before, hostRef().getAvailableCapacity());
    }

    @Test
    void volumeLargerThanTheHostShareIsRefused() {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000012", 1000 * GB));
        msg.setDestHost(host());
        assertFalse(call(msg).isSuccess());
    }

    @Test
    void rootVolumeIsMadeFromTheImageCachedOnTheHost() {
        ImageInventory img = new ImageInventory();
        img.setUuid("6a000000000000000000000000000011");
        img.setMediaType("RootVolumeTemplate");
        img.setFormat("qcow2");
        img.setActualSize(GB);
        ImageBackupStorageRefInventory ref = new ImageBackupStorageRefInventory();
        ref.setImageUuid(img.getUuid());
        ref.setBackupStorageUuid("1b000000000000000000000000000011");
        ref.setInstallPath("zstore://6a000000000000000000000000000011/1");
        VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
        spec.setInventory(img);
        spec.setSelectedBackupStorage(ref);
        InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg = new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(PS);
        msg.setVolume(volume("7a000000000000000000000000000013", 2 * GB));
        msg.setDestHost(host());
        msg.setTemplateSpec(spec);
        MessageReply reply = call(msg);
        assertTrue(reply.isSuccess(), String.valueOf(reply.getError()));

        ImageCacheVO cache = Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, img.getUuid()).find();
        assertNotNull(cache);
        KVMHostAgent agent = Platform.getComponentLoader().getComponent(KVMHostAgent.class);
        assertTrue(agent.getZsesFiles(HOST).containsKey(cache.getInstallUrl()));
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume();
        assertTrue(agent.getZsesFiles(HOST).containsKey(vol.getInstallPath()));
        assertEquals("qcow2", vol.getFormat());
    }
}
