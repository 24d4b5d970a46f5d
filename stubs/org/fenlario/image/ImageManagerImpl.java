// Stand-in for the host's image service: an overlay message naming an image is let through to the
// service of the message it carries, and the carried message's reply answers it; an image is made
// from a volume snapshot; an image's deletion takes it off backup storages, and deletes it off all.
package org.fenlario.image;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import java.sql.Timestamp;

import org.fenlario.header.image.CreateImageFromVolumeSnapshotMessage;
import org.fenlario.header.image.CreateRootVolumeTemplateMessage;
import org.fenlario.header.image.CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageReply;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.image.ImageMessage;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.OverlayMessage;

public class ImageManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof OverlayMessage) {
            handle((OverlayMessage) msg);
        } else if (msg instanceof CreateImageFromVolumeSnapshotMessage) {
            handle((CreateImageFromVolumeSnapshotMessage) msg);
        } else if (msg instanceof org.fenlario.header.image.ImageDeletionMsg) {
            handle((org.fenlario.header.image.ImageDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The image leaves the backup storages named (all when none is named); left on none, it is deleted. */
    private void handle(org.fenlario.header.image.ImageDeletionMsg msg) {
        // Only database rows change here: no backup storage is asked to delete the image's files,
        // which the host's image service does when it deletes an image.
        org.fenlario.core.db.UpdateQuery q = org.fenlario.core.db.SQL.New(org.fenlario.header.image.ImageBackupStorageRefVO.class)
                .eq(org.fenlario.header.image.ImageBackupStorageRefVO_.imageUuid, msg.getImageUuid());
        if (msg.getBackupStorageUuids() != null) {
            q.in(org.fenlario.header.image.ImageBackupStorageRefVO_.backupStorageUuid, msg.getBackupStorageUuids());
        }
        q.hardDelete();
        if (!org.fenlario.core.db.Q.New(org.fenlario.header.image.ImageBackupStorageRefVO.class)
                .eq(org.fenlario.header.image.ImageBackupStorageRefVO_.imageUuid, msg.getImageUuid()).isExists()) {
            dbf.removeByPrimaryKey(msg.getImageUuid(), ImageVO.class);
        }
        bus.reply(msg, new MessageReply());
    }

    private void handle(OverlayMessage msg) {
        String imageUuid = msg instanceof ImageMessage ? ((ImageMessage) msg).getImageUuid() : null;
        if (imageUuid != null && dbf.findByUuid(imageUuid, ImageVO.class) == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("image[uuid:%s] is not found", imageUuid));
            return;
        }
        bus.send(msg.getMessage(), new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * The image is the snapshot's content, kept ready on the backup storages asked for, as large as
     * the snapshot's volume; a root volume image keeps the platform it is given.
     */
    private void handle(CreateImageFromVolumeSnapshotMessage msg) {
        ImageReply reply = new ImageReply();
        VolumeSnapshotVO snap = dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class);
        if (snap == null) {
            reply.setError(Platform.operr("volume snapshot[uuid:%s] is not found", msg.getSnapshotUuid()));
            bus.reply(msg, reply);
            return;
        }
        ImageVO image = new ImageVO();
        image.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        image.setName(msg.getName());
        image.setDescription(msg.getDescription());
        image.setMediaType(msg instanceof CreateRootVolumeTemplateMessage ? ImageConstant.ImageMediaType.RootVolumeTemplate.toString()
                : ImageConstant.ImageMediaType.DataVolumeTemplate.toString());
        image.setFormat(snap.getFormat());
        image.setPlatform(msg.getPlatform());
        image.setGuestOsType(msg.getGuestOsType());
        image.setArchitecture(msg.getArchitecture());
        VolumeVO vol = dbf.findByUuid(snap.getVolumeUuid(), VolumeVO.class);
        image.setSize(vol != null ? vol.getSize() : snap.getSize());
        image.setActualSize(snap.getSize());
        image.setUrl(snap.getPrimaryStorageInstallPath());
        // The image is Ready at once and points at the snapshot's primary storage path; this stub
        // uploads nothing to backup storage, where the host's service copies the snapshot there
        // before the image is ready.
        image.setStatus(ImageStatus.Ready);
        image.setSystem(msg instanceof CreateTemporaryRootVolumeTemplateFromVolumeSnapshotMsg);
        image.setCreateDate(new Timestamp(System.currentTimeMillis()));
        image.setLastOpDate(image.getCreateDate());
        dbf.persist(image);
        reply.setInventory(ImageInventory.valueOf(dbf.findByUuid(image.getUuid(), ImageVO.class)));
        bus.reply(msg, reply);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(ImageConstant.SERVICE_ID);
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
