// Stand-in for the host's Ceph primary storage: the storage object that drives a Ceph primary
// storage through the storage's agent (CephAgent, reached in process). It serves no storage
// operation itself: each message is answered as one it does not handle; the project's backends
// extend it for what they handle.
package org.fenlario.storage.ceph.primary;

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
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.CephAgent;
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
        public long size;
        public Long actualSize;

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

    public void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }
}
