// Stand-in for the host's base object of one host: it takes the messages sent to the host and calls the hypervisor hooks
// (a connection runs the connect hook and sets the host's status; a deletion runs the delete hook and removes
// the host's record).
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.core.db.SQL;
import org.fenlario.header.host.ConnectHostInfo;
import org.fenlario.header.host.ConnectHostMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.UpdateHostOSMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

public abstract class HostBase implements Host {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public HostVO self;

    protected HostBase(HostVO self) {
        // hosts are made with new by their factory: autowire them as the woven @Configurable
        // construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    public abstract void connectHook(ConnectHostInfo info, Completion complete);

    protected abstract void updateOsHook(UpdateHostOSMsg msg, Completion completion);

    public abstract void deleteHook();

    protected abstract void pingHook(Completion completion);

    public abstract void changeStateHook(HostState current, HostStateEvent stateEvent, HostState next);

    protected abstract void deleteTakeOverFlag(Completion completion);

    protected abstract int getVmMigrateQuantity();

    protected abstract void checkState();

    protected HostInventory getSelfInventory() {
        return HostInventory.valueOf(self);
    }

    @Override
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

    protected void handleLocalMessage(Message msg) {
        if (msg instanceof ConnectHostMsg) {
            // the host connects through its hypervisor's connect hook: Connected after, else Disconnected
            ConnectHostInfo info = new ConnectHostInfo();
            info.setNewAdded(((ConnectHostMsg) msg).isNewAdd());
            connectHook(info, new Completion(msg) {
                @Override
                public void success() {
                    connected(msg, HostStatus.Connected, null);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    connected(msg, HostStatus.Disconnected, errorCode);
                }
            });
            return;
        }
        if (msg instanceof HostDeletionMsg) {
            // a deleted host runs its hypervisor's delete hook and its record goes
            deleteHook();
            dbf.removeByPrimaryKey(self.getUuid(), HostVO.class);
            bus.reply(msg, new MessageReply());
            return;
        }
        bus.dealWithUnknownMessage(msg);
    }

    private void connected(Message msg, HostStatus status, ErrorCode error) {
        SQL.New(HostVO.class).eq(ResourceVO_.uuid, self.getUuid()).set(HostAO_.status, status).update();
        MessageReply reply = new MessageReply();
        reply.setError(error);
        bus.reply(msg, reply);
    }

    /** The canonical event that a host is disconnected, with the reason; fired on HOST_DISCONNECTED_PATH. */
    public static class HostDisconnectedCanonicalEvent {
        public static final String HOST_DISCONNECTED_PATH = "/host/disconnected";

        private final String hostUuid;
        private final ErrorCode reason;

        public HostDisconnectedCanonicalEvent(String hostUuid, ErrorCode reason) {
            this.hostUuid = hostUuid;
            this.reason = reason;
        }

        public String getHostUuid() {
            return hostUuid;
        }

        public ErrorCode getReason() {
            return reason;
        }

        public void fire() {
            Platform.getComponentLoader().getComponent(EventFacade.class).fire(HOST_DISCONNECTED_PATH, this);
        }
    }
}
