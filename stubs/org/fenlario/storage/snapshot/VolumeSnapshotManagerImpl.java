// Stand-in for the host's volume snapshot service and the storage behind it: a snapshot of a volume
// is recorded as the volume is now, its file named after the volume's file; a deletion drops the record.
package org.fenlario.storage.snapshot;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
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
        } else if (msg instanceof VolumeSnapshotDeletionMsg) {
            dbf.removeByPrimaryKey(((VolumeSnapshotDeletionMsg) msg).getSnapshotUuid(), VolumeSnapshotVO.class);
            bus.reply(msg, new MessageReply());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(CreateVolumeSnapshotMsg msg) {
        CreateVolumeSnapshotReply reply = new CreateVolumeSnapshotReply();
        VolumeVO vol = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (vol == null) {
            reply.setError(Platform.operr("volume[uuid:%s] is not found", msg.getVolumeUuid()));
            bus.reply(msg, reply);
            return;
        }
        VolumeSnapshotVO snap = new VolumeSnapshotVO();
        snap.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        snap.setName(msg.getName());
        snap.setDescription(msg.getDescription());
        snap.setType("Hypervisor");
        snap.setVolumeUuid(vol.getUuid());
        snap.setVolumeType(vol.getType() == null ? null : vol.getType().toString());
        snap.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        snap.setPrimaryStorageInstallPath(vol.getInstallPath() == null ? null : vol.getInstallPath() + "@" + snap.getUuid());
        snap.setFormat(vol.getFormat());
        snap.setSize(vol.getSize());
        snap.setLatest(true);
        snap.setFullSnapshot(true);
        snap.setStatus(VolumeSnapshotStatus.Ready);
        snap.setCreateDate(new Timestamp(System.currentTimeMillis()));
        snap.setLastOpDate(snap.getCreateDate());
        dbf.persist(snap);
        reply.setInventory(VolumeSnapshotInventory.valueOf(dbf.findByUuid(snap.getUuid(), VolumeSnapshotVO.class)));
        bus.reply(msg, reply);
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
