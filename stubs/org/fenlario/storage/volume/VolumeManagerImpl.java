// Stand-in for the host's volume service: it makes a data volume from a volume snapshot, and hands
// each message naming a volume to that volume's VolumeBase. Which VolumeBase class serves the volumes is a setting (volumeBaseClass), so that a
// module can put its own VolumeBase in place of the host's.
package org.fenlario.storage.volume;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeSnapshotMsg;
import org.fenlario.header.volume.CreateDataVolumeReply;
import org.fenlario.header.volume.VolumeConstant;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeState;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeMessage;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.beans.factory.annotation.Autowired;

public class VolumeManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    private String volumeBaseClass = VolumeBase.class.getName();

    public void setVolumeBaseClass(String volumeBaseClass) {
        this.volumeBaseClass = volumeBaseClass;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateDataVolumeFromVolumeSnapshotMsg) {
            createDataVolumeFromSnapshot((CreateDataVolumeFromVolumeSnapshotMsg) msg);
            return;
        }
        if (msg instanceof org.fenlario.header.volume.CreateVolumeMsg) {
            createVolume((org.fenlario.header.volume.CreateVolumeMsg) msg);
            return;
        }
        if (msg instanceof org.fenlario.header.volume.DeleteVolumeMsg) {
            // every deletion policy deletes the record at once here
            org.fenlario.core.db.SQL.New(VolumeVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid,
                    ((org.fenlario.header.volume.DeleteVolumeMsg) msg).getUuid()).hardDelete();
            bus.reply(msg, new org.fenlario.header.message.MessageReply());
            return;
        }
        if (!(msg instanceof VolumeMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        String uuid = ((VolumeMessage) msg).getVolumeUuid();
        VolumeVO vo = uuid == null ? null : dbf.findByUuid(uuid, VolumeVO.class);
        if (vo == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("cannot find the volume[uuid:%s], it may have been deleted", uuid));
            return;
        }
        volumeBaseOf(vo).handleMessage(msg);
    }

    /** The record of a volume not yet instantiated on its primary storage. */
    private void createVolume(org.fenlario.header.volume.CreateVolumeMsg msg) {
        VolumeVO vo = new VolumeVO();
        vo.setUuid(java.util.UUID.randomUUID().toString().replace("-", ""));
        vo.setName(msg.getName());
        vo.setSize(msg.getSize());
        vo.setType(org.fenlario.header.volume.VolumeType.valueOf(msg.getVolumeType()));
        vo.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        vo.setVmInstanceUuid(msg.getVmInstanceUuid());
        vo.setStatus(org.fenlario.header.volume.VolumeStatus.NotInstantiated);
        vo.setState(org.fenlario.header.volume.VolumeState.Enabled);
        org.fenlario.header.volume.CreateVolumeReply reply = new org.fenlario.header.volume.CreateVolumeReply();
        reply.setInventory(org.fenlario.header.volume.VolumeInventory.valueOf(dbf.persistAndRefresh(vo)));
        bus.reply(msg, reply);
    }

    /**
     * The new volume is a full copy of the snapshot, on the snapshot's primary storage unless
     * another is asked for, next to the snapshot's file.
     */
    private void createDataVolumeFromSnapshot(CreateDataVolumeFromVolumeSnapshotMsg msg) {
        CreateDataVolumeReply reply = new CreateDataVolumeReply();
        VolumeSnapshotVO snapshot = dbf.findByUuid(msg.getVolumeSnapshotUuid(), VolumeSnapshotVO.class);
        if (snapshot == null) {
            reply.setError(Platform.operr("volume snapshot[uuid:%s] is not found", msg.getVolumeSnapshotUuid()));
            bus.reply(msg, reply);
            return;
        }
        VolumeVO vol = new VolumeVO();
        vol.setUuid(Platform.getUuid());
        vol.setName(msg.getName());
        vol.setDescription(msg.getDescription());
        vol.setPrimaryStorageUuid(msg.getPrimaryStorageUuid() != null ? msg.getPrimaryStorageUuid() : snapshot.getPrimaryStorageUuid());
        VolumeVO origin = dbf.findByUuid(snapshot.getVolumeUuid(), VolumeVO.class);
        vol.setRootImageUuid(origin == null ? null : origin.getRootImageUuid());
        vol.setInstallPath(snapshot.getPrimaryStorageInstallPath() == null ? null : snapshot.getPrimaryStorageInstallPath() + "-" + vol.getUuid());
        vol.setSize(msg.getSize() > 0 ? msg.getSize() : snapshot.getSize());
        vol.setFormat(snapshot.getFormat());
        vol.setType(VolumeType.Data);
        vol.setStatus(VolumeStatus.Ready);
        vol.setState(VolumeState.Enabled);
        vol.setCreateDate(new java.sql.Timestamp(System.currentTimeMillis()));
        vol.setLastOpDate(vol.getCreateDate());
        dbf.persist(vol);
        reply.setInventory(VolumeInventory.valueOf(dbf.findByUuid(vol.getUuid(), VolumeVO.class)));
        bus.reply(msg, reply);
    }

    private VolumeBase volumeBaseOf(VolumeVO vo) {
        try {
            return (VolumeBase) Class.forName(volumeBaseClass).getConstructor(VolumeVO.class).newInstance(vo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(String.format("cannot build the volume base %s", volumeBaseClass), e);
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(VolumeConstant.SERVICE_ID);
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
