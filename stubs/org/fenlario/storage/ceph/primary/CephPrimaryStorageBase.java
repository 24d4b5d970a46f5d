// Stand-in for the host's Ceph primary storage: the storage object that drives a Ceph primary
// storage through the storage's agent (CephAgent, reached in process). Of the storage operations it
// serves only making volumes (a root volume from the image's cache, downloaded by the project's
// image store mediator), purging a volume's snapshots and deleting volume bits; the project's
// backends extend it for what they handle.
package org.fenlario.storage.ceph.primary;

import java.util.function.BiConsumer;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MediatorDownloadParam;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceSpec.ImageSpec;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageInventory;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.ceph.CephAgent;
import org.fenlario.storage.primary.imagestore.ceph.CephPrimaryToImageStoreBackupStorageMediatorImpl;
import org.fenlario.utils.gson.JSONObjectUtil;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CephPrimaryStorageBase implements PrimaryStorage {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;
    @Autowired
    public ErrorFacade errf;
    @Autowired
    protected CephAgent cephAgent;

    public PrimaryStorageVO self;

    public static class AgentCommand {
        public String uuid;
    }

    public static class AgentResponse {
        public boolean success = true;
        public String error;

        public boolean isSuccess() {
            return success;
        }

        public String getError() {
            return error;
        }
    }

    public static class CreateSnapshotRsp extends AgentResponse {
        public String installPath;
        public long size;
        public Long actualSize;

        public String getInstallPath() {
            return installPath;
        }

        public long getSize() {
            return size;
        }

        public Long getActualSize() {
            return actualSize;
        }
    }

    public static class DeleteSnapshotRsp extends AgentResponse {
    }

    public static class RollbackSnapshotRsp extends AgentResponse {
        public long size;

        public long getSize() {
            return size;
        }
    }

    public static class KVMHostLuksRsp extends AgentResponse {
    }

    public static class DownloadBitsFromRemoteTargetCmd extends AgentCommand {
        public String primaryStorageInstallPath;
        public String remoteTargetUri;

        public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
            this.primaryStorageInstallPath = primaryStorageInstallPath;
        }

        public void setRemoteTargetUri(String remoteTargetUri) {
            this.remoteTargetUri = remoteTargetUri;
        }
    }

    public static class DownloadBitsFromRemoteTargetRsp extends AgentResponse {
    }

    public static class PathCmd extends AgentCommand {
        public String installPath;
    }

    /**
     * One command posted to the storage's agent; the completion gets the agent's response, or
     * fails with the agent's error.
     */
    public class HttpCaller<T extends AgentResponse> {
        private final String path;
        private final AgentCommand cmd;
        private final Class<T> rspType;
        private final ReturnValueCompletion<T> completion;

        public HttpCaller(String path, AgentCommand cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
            this.path = path;
            this.cmd = cmd;
            this.rspType = rspType;
            this.completion = completion;
        }

        public HttpCaller(CephPrimaryStorageBase base, String path, AgentCommand cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
            this(path, cmd, rspType, completion);
        }

        public void call() {
            cmd.uuid = self.getUuid();
            T rsp = JSONObjectUtil.toObject(cephAgent.call(self.getUuid(), path, cmd), rspType);
            if (rsp.success) {
                completion.success(rsp);
            } else {
                completion.fail(Platform.operr("operation error, because:%s", rsp.error));
            }
        }
    }

    public CephPrimaryStorageBase(PrimaryStorageVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    @Override
    public void handleMessage(Message msg) {
        handleLocalMessage(msg);
    }

    /**
     * The storage makes volumes, drops the snapshots of a volume and deletes volume bits; it
     * answers no other message.
     */
    public void handleLocalMessage(Message msg) {
        if (msg instanceof InstantiateVolumeOnPrimaryStorageMsg) {
            handle((InstantiateVolumeOnPrimaryStorageMsg) msg);
            return;
        }
        PathCmd cmd = new PathCmd();
        String path;
        if (msg instanceof PurgeSnapshotOnPrimaryStorageMsg) {
            cmd.installPath = ((PurgeSnapshotOnPrimaryStorageMsg) msg).getVolumePath();
            path = "/ceph/primarystorage/snapshot/purge";
        } else if (msg instanceof DeleteVolumeBitsOnPrimaryStorageMsg) {
            cmd.installPath = ((DeleteVolumeBitsOnPrimaryStorageMsg) msg).getInstallPath();
            path = "/ceph/primarystorage/volume/delete";
        } else {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        callAgent(path, cmd, AgentResponse.class, msg, new MessageReply(), (rsp, reply) -> { });
    }

    public static class CreateEmptyVolumeCmd extends AgentCommand {
        public String installPath;
        public long size;
    }

    public static class CloneCmd extends AgentCommand {
        public String srcPath;
        public String dstPath;
    }

    /** The storage's pool: the path of its URL. */
    String poolName() {
        String url = self.getUrl();
        return url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
    }

    /**
     * A volume is an image of the storage's pool named by the volume's uuid: an empty one of the
     * volume's size, or a root volume cloned from the image's cache in the pool, which is first
     * downloaded from the image store that holds the image, by the project's mediator.
     */
    private void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        VolumeInventory vol = msg.getVolume();
        String installPath = String.format("ceph://%s/%s", poolName(), vol.getUuid());
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        BiConsumer<AgentResponse, InstantiateVolumeOnPrimaryStorageReply> made = (rsp, r) -> {
            vol.setInstallPath(installPath);
            vol.setFormat("raw");
            r.setVolume(vol);
        };
        if (!(msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg)) {
            CreateEmptyVolumeCmd cmd = new CreateEmptyVolumeCmd();
            cmd.installPath = installPath;
            cmd.size = vol.getSize();
            callAgent("/ceph/primarystorage/volume/createempty", cmd, AgentResponse.class, msg, reply, made);
            return;
        }
        ImageSpec spec = ((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) msg).getTemplateSpec();
        ReturnValueCompletion<String> cached = new ReturnValueCompletion<String>(msg) {
            @Override
            public void success(String cachePath) {
                CloneCmd cmd = new CloneCmd();
                cmd.srcPath = cachePath;
                cmd.dstPath = installPath;
                callAgent("/ceph/primarystorage/volume/clone", cmd, AgentResponse.class, msg, reply, made);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        };
        String cachePath = String.format("ceph://%s/%s", poolName(), spec.getInventory().getUuid());
        if (cephAgent.getImage(self.getUuid(), cachePath) != null) {
            cached.success(cachePath);
            return;
        }
        String bsUuid = spec.getSelectedBackupStorage().getBackupStorageUuid();
        ImageStoreBackupStorageVO bs = dbf.findByUuid(bsUuid, ImageStoreBackupStorageVO.class);
        if (bs == null) {
            cached.fail(Platform.operr("no way to download image[uuid:%s] from backup storage[uuid:%s] to Ceph primary storage[uuid:%s]",
                    spec.getInventory().getUuid(), bsUuid, self.getUuid()));
            return;
        }
        CephPrimaryToImageStoreBackupStorageMediatorImpl mediator = new CephPrimaryToImageStoreBackupStorageMediatorImpl(
                ImageStoreBackupStorageInventory.valueOf(bs), new CephPrimaryStorageVO(self));
        mediator.downloadParam = new MediatorDownloadParam();
        mediator.downloadParam.setImage(spec);
        mediator.downloadParam.setInstallPath(cachePath);
        mediator.downloadParam.setPrimaryStorageUuid(self.getUuid());
        mediator.download(cached);
    }

    /**
     * Posts the command to the storage's agent and answers the message with the reply, filled from
     * the agent's response on success, or with the agent's error.
     */
    protected <T extends AgentResponse, R extends MessageReply> void callAgent(String path, AgentCommand cmd, Class<T> rspType, Message msg, R reply,
                                                                             BiConsumer<T, R> fill) {
        new HttpCaller<T>(path, cmd, rspType, new ReturnValueCompletion<T>(msg) {
            @Override
            public void success(T rsp) {
                fill.accept(rsp, reply);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        }).call();
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }
}
