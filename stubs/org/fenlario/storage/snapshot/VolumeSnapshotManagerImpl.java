// Stand-in for the host's volume snapshot service: a snapshot of a volume is recorded (Creating, the
// volume's latest snapshot as its parent) and taken by the volume's primary storage (TakeSnapshotMsg to
// the storage's service), which fills its path, size, format and type (Hypervisor unless the storage
// answers another) and makes it Ready; a failure drops it.
// The struct of a snapshot to take (AskVolumeSnapshotStructMsg) is such a record and its parent, left
// to the asker to take. A deletion drops the record.
package org.fenlario.storage.snapshot;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.AskVolumeSnapshotStructMsg;
import org.fenlario.header.storage.snapshot.AskVolumeSnapshotStructReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotAO_;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO_;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotDeletionMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStatus;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;

public class VolumeSnapshotManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "snapshot.volume";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateVolumeSnapshotMsg) {
            handle((CreateVolumeSnapshotMsg) msg);
        } else if (msg instanceof AskVolumeSnapshotStructMsg) {
            AskVolumeSnapshotStructMsg amsg = (AskVolumeSnapshotStructMsg) msg;
            AskVolumeSnapshotStructReply reply = new AskVolumeSnapshotStructReply();
            VolumeVO vol = dbf.findByUuid(amsg.getVolumeUuid(), VolumeVO.class);
            if (vol == null) {
                reply.setError(Platform.operr("volume[uuid:%s] is not found", amsg.getVolumeUuid()));
            } else {
                reply.setStruct(newSnapshot(vol, amsg.getResourceUuid(), amsg.getName(), amsg.getDescription()));
            }
            bus.reply(msg, reply);
        } else if (msg instanceof VolumeSnapshotDeletionMsg) {
            dbf.removeByPrimaryKey(((VolumeSnapshotDeletionMsg) msg).getSnapshotUuid(), VolumeSnapshotVO.class);
            bus.reply(msg, new MessageReply());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The record of a snapshot about to be taken: Creating, the volume's latest snapshot as its
     * parent (in the parent's tree, one further from its root), else the root of a new tree.
     */
    private VolumeSnapshotStruct newSnapshot(VolumeVO vol, String uuid, String name, String description) {
        VolumeSnapshotVO parent = Q.New(VolumeSnapshotVO.class).eq(VolumeSnapshotAO_.volumeUuid, vol.getUuid())
                .eq(VolumeSnapshotVO_.latest, true).limit(1).find();
        VolumeSnapshotVO snap = new VolumeSnapshotVO();
        snap.setUuid(uuid != null ? uuid : Platform.getUuid());
        snap.setName(name);
        snap.setDescription(description);
        snap.setType("Hypervisor");
        snap.setVolumeUuid(vol.getUuid());
        snap.setVolumeType(vol.getType() == null ? null : vol.getType().toString());
        snap.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        snap.setFormat(vol.getFormat());
        snap.setParentUuid(parent == null ? null : parent.getUuid());
        snap.setTreeUuid(parent == null ? Platform.getUuid() : parent.getTreeUuid());
        snap.setDistance(parent == null ? 0 : parent.getDistance() + 1);
        snap.setLatest(true);
        snap.setStatus(VolumeSnapshotStatus.Creating);
        snap.setCreateDate(new Timestamp(System.currentTimeMillis()));
        snap.setLastOpDate(snap.getCreateDate());
        dbf.persist(snap);
        if (parent != null) {
            parent.setLatest(false);
            dbf.update(parent);
        }
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(VolumeSnapshotInventory.valueOf(dbf.findByUuid(snap.getUuid(), VolumeSnapshotVO.class)));
        struct.setParent(parent == null ? null : VolumeSnapshotInventory.valueOf(parent));
        struct.setNewChain(parent == null);
        return struct;
    }

    private void handle(CreateVolumeSnapshotMsg msg) {
        CreateVolumeSnapshotReply reply = new CreateVolumeSnapshotReply();
        VolumeVO vol = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (vol == null) {
            reply.setError(Platform.operr("volume[uuid:%s] is not found", msg.getVolumeUuid()));
            bus.reply(msg, reply);
            return;
        }
        TakeSnapshotMsg tmsg = new TakeSnapshotMsg();
        tmsg.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        tmsg.setStruct(newSnapshot(vol, msg.getResourceUuid(), msg.getName(), msg.getDescription()));
        String snapUuid = tmsg.getStruct().getCurrent().getUuid();
        bus.makeTargetServiceIdByResourceUuid(tmsg, "storage.primary", vol.getPrimaryStorageUuid());
        bus.send(tmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                VolumeSnapshotVO snap = dbf.findByUuid(snapUuid, VolumeSnapshotVO.class);
                if (!r.isSuccess()) {
                    dbf.remove(snap);
                    reply.setError(r.getError());
                    bus.reply(msg, reply);
                    return;
                }
                TakeSnapshotReply tr = r.castReply();
                VolumeSnapshotInventory taken = tr.getInventory();
                snap.setPrimaryStorageInstallPath(taken.getPrimaryStorageInstallPath());
                snap.setSize(taken.getSize());
                snap.setFormat(taken.getFormat() != null ? taken.getFormat() : snap.getFormat());
                snap.setType(taken.getType() != null ? taken.getType() : snap.getType());
                snap.setStatus(VolumeSnapshotStatus.Ready);
                dbf.update(snap);
                if (tr.getNewVolumeInstallPath() != null) {
                    VolumeVO v = dbf.findByUuid(snap.getVolumeUuid(), VolumeVO.class);
                    v.setInstallPath(tr.getNewVolumeInstallPath());
                    dbf.update(v);
                }
                reply.setInventory(VolumeSnapshotInventory.valueOf(dbf.findByUuid(snapUuid, VolumeSnapshotVO.class)));
                bus.reply(msg, reply);
            }
        });
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
