// Stand-in for the host's backup storage service ("storage.backup"): it adds a backup storage
// through the factory of its type (the record is made, then the storage is connected; a storage
// that fails to connect is removed again), hands each message meant for one backup storage to the
// storage object its factory makes, and keeps the storages' capacity when space is allocated on
// them or given back.
package org.fenlario.storage.backup;

import java.sql.Timestamp;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.APIAddBackupStorageEvent;
import org.fenlario.header.storage.backup.APIAddBackupStorageMsg;
import org.fenlario.header.storage.backup.AllocateBackupStorageMsg;
import org.fenlario.header.storage.backup.AllocateBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageFactory;
import org.fenlario.header.storage.backup.BackupStorageMessage;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.ConnectBackupStorageMsg;
import org.fenlario.header.storage.backup.ReturnBackupStorageMsg;

public class BackupStorageManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "storage.backup";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    private BackupStorageFactory factory(String type) {
        for (BackupStorageFactory f : pluginRgty.getExtensionList(BackupStorageFactory.class)) {
            if (f.getBackupStorageType().toString().equals(type)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddBackupStorageMsg) {
            handle((APIAddBackupStorageMsg) msg);
        } else if (msg instanceof AllocateBackupStorageMsg) {
            handle((AllocateBackupStorageMsg) msg);
        } else if (msg instanceof ReturnBackupStorageMsg) {
            handle((ReturnBackupStorageMsg) msg);
        } else if (msg instanceof BackupStorageMessage) {
            passThrough((BackupStorageMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void passThrough(BackupStorageMessage msg) {
        BackupStorageVO vo = dbf.findByUuid(msg.getBackupStorageUuid(), BackupStorageVO.class);
        BackupStorageFactory f = vo == null ? null : factory(vo.getType());
        if (f == null) {
            bus.replyErrorByMessageType((Message) msg, Platform.operr("backup storage[uuid:%s] is not found", msg.getBackupStorageUuid()));
            return;
        }
        f.getBackupStorage(vo).handleMessage((Message) msg);
    }

    private void handle(APIAddBackupStorageMsg msg) {
        APIAddBackupStorageEvent evt = new APIAddBackupStorageEvent(msg.getId());
        BackupStorageFactory f = factory(msg.getType());
        if (f == null) {
            evt.setError(Platform.argerr("unknown backup storage type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }
        BackupStorageVO vo = new BackupStorageVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setUrl(msg.getUrl());
        vo.setType(msg.getType());
        vo.setState(BackupStorageState.Enabled);
        vo.setStatus(BackupStorageStatus.Connecting);
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        vo.setLastOpDate(vo.getCreateDate());
        f.createBackupStorage(vo, msg);
        String uuid = vo.getUuid();

        ConnectBackupStorageMsg cmsg = new ConnectBackupStorageMsg();
        cmsg.setBackupStorageUuid(uuid);
        cmsg.setNewAdd(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, SERVICE_ID, uuid);
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    BackupStorageVO bs = dbf.findByUuid(uuid, BackupStorageVO.class);
                    bs.setStatus(BackupStorageStatus.Connected);
                    dbf.update(bs);
                    evt.setInventory(f.reload(uuid));
                } else {
                    dbf.removeByPrimaryKey(uuid, BackupStorageVO.class);
                    evt.setError(reply.getError());
                }
                bus.publish(evt);
            }
        });
    }

    private void handle(AllocateBackupStorageMsg msg) {
        AllocateBackupStorageReply reply = new AllocateBackupStorageReply();
        BackupStorageVO vo = dbf.findByUuid(msg.getBackupStorageUuid(), BackupStorageVO.class);
        long size = msg.getSize() == null ? 0 : msg.getSize();
        if (vo == null) {
            reply.setError(Platform.operr("backup storage[uuid:%s] is not found", msg.getBackupStorageUuid()));
        } else if (vo.getAvailableCapacity() < size) {
            reply.setError(Platform.operr("backup storage[uuid:%s] has %s bytes available, %s bytes are asked",
                    vo.getUuid(), vo.getAvailableCapacity(), size));
        } else {
            vo.setAvailableCapacity(vo.getAvailableCapacity() - size);
            dbf.update(vo);
            reply.setInventory(factory(vo.getType()).reload(vo.getUuid()));
        }
        bus.reply(msg, reply);
    }

    private void handle(ReturnBackupStorageMsg msg) {
        BackupStorageVO vo = dbf.findByUuid(msg.getBackupStorageUuid(), BackupStorageVO.class);
        if (vo != null) {
            vo.setAvailableCapacity(Math.min(vo.getTotalCapacity(), vo.getAvailableCapacity() + msg.getSize()));
            dbf.update(vo);
        }
        bus.reply(msg, new MessageReply());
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
