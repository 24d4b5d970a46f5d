// Stand-in for the host's volume: the object that handles the messages of one volume. The host's
// volume service (VolumeManagerImpl here) builds one for each message it routes to a volume.
package org.fenlario.storage.volume;

import org.fenlario.compute.vm.VmInstanceManagerImpl;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.volume.CreateDataVolumeTemplateFromDataVolumeMsg;
import org.fenlario.header.volume.CreateDataVolumeTemplateFromDataVolumeReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeMsg;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeCreateSnapshotMsg;
import org.fenlario.header.volume.VolumeCreateSnapshotReply;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

@Configurable(preConstruction = true)
public class VolumeBase {
    public VolumeVO self;
    /**
     * Tasks that change the volume share this signature, so they run one at a time.
     */
    public String syncThreadId;

    @Autowired
    public CloudBus bus;
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public ThreadFacade thdf;
    @Autowired
    public PluginRegistry pluginRgty;
    @Autowired
    public ErrorFacade errf;
    @Autowired
    public AccountManager acntMgr;

    public VolumeBase(VolumeVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
        this.syncThreadId = String.format("volume-%s", self.getUuid());
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    protected void handleApiMessage(APIMessage msg) {
        bus.dealWithUnknownMessage(msg);
    }

    /**
     * The host's own volume messages that the project sends: deletion removes the record, size
     * sync and a template's estimate answer with the recorded sizes, a snapshot is taken by the
     * snapshot service, a data volume's template is written as the VM service writes a root volume's.
     */
    protected void handleLocalMessage(Message msg) {
        if (msg instanceof VolumeDeletionMsg) {
            dbf.removeByPrimaryKey(self.getUuid(), VolumeVO.class);
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof SyncVolumeSizeMsg) {
            refreshVO();
            SyncVolumeSizeReply reply = new SyncVolumeSizeReply();
            reply.setSize(self.getSize());
            reply.setActualSize(self.getActualSize() == null ? self.getSize() : self.getActualSize());
            bus.reply(msg, reply);
        } else if (msg instanceof EstimateVolumeTemplateSizeMsg) {
            refreshVO();
            EstimateVolumeTemplateSizeReply reply = new EstimateVolumeTemplateSizeReply();
            reply.setSize(self.getSize());
            reply.setActualSize(self.getActualSize() == null ? self.getSize() : self.getActualSize());
            bus.reply(msg, reply);
        } else if (msg instanceof CreateDataVolumeTemplateFromDataVolumeMsg) {
            CreateDataVolumeTemplateFromDataVolumeMsg cmsg = (CreateDataVolumeTemplateFromDataVolumeMsg) msg;
            CreateDataVolumeTemplateFromDataVolumeReply reply = new CreateDataVolumeTemplateFromDataVolumeReply();
            VmInstanceManagerImpl.writeTemplate(dbf, cmsg.getBackupStorageUuid(), cmsg.getImageUuid(), self.getFormat(), reply);
            bus.reply(msg, reply);
        } else if (msg instanceof VolumeCreateSnapshotMsg) {
            handle((VolumeCreateSnapshotMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The snapshot service records the snapshot of the volume; the reply carries it. */
    private void handle(VolumeCreateSnapshotMsg msg) {
        CreateVolumeSnapshotMsg cmsg = new CreateVolumeSnapshotMsg();
        cmsg.setVolumeUuid(self.getUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setAccountUuid(msg.getAccountUuid());
        bus.makeLocalServiceId(cmsg, "snapshot.volume");
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                VolumeCreateSnapshotReply reply = new VolumeCreateSnapshotReply();
                if (r.isSuccess()) {
                    reply.setInventory(((CreateVolumeSnapshotReply) r).getInventory());
                } else {
                    reply.setError(r.getError());
                }
                bus.reply(msg, reply);
            }
        });
    }

    public void refreshVO() {
        self = dbf.reload(self);
    }

    public VolumeInventory getSelfInventory() {
        return VolumeInventory.valueOf(self);
    }
}
