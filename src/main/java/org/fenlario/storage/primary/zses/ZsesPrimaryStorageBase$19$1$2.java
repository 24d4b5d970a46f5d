/*
 * Handles the replies from reconnecting every host attached to this primary storage. A failed
 * reply is only logged at debug level. The flow trigger is advanced after all replies have been
 * checked, so a failed reconnect never stops the flow. The public run method routes through the
 * thread-context and async-backup advice into the static body.
 */
package org.fenlario.storage.primary.zses;

import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ZsesPrimaryStorageBase$19$1$2 extends CloudBusListCallBack {
    final ZsesPrimaryStorageBase$19$1 step;
    /**
     * The trigger of the reconnect step, needed to advance the shared flow once the replies are
     * handled.
     */
    private final FlowTrigger trigger;

    ZsesPrimaryStorageBase$19$1$2(ZsesPrimaryStorageBase$19$1 step, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.step = step;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(this,
                new ZsesPrimaryStorageBase$19$1$2$AjcClosure1(new Object[]{this, replies}));
    }

    /**
     * Walks every reply in the list. An empty list logs nothing and moves straight on.
     */
    static final void run_aroundBody0(ZsesPrimaryStorageBase$19$1$2 ajc$this, List<MessageReply> replies) {
        Iterator it = replies.iterator();

        while(it.hasNext()) {
            MessageReply r = (MessageReply)it.next();
            if (!r.isSuccess()) {
                ZsesPrimaryStorageBase.logger.debug(String.format("failed to reconnect host[uuid:%s] because %s", ajc$this.step.flow.primaryStorage.self.getUuid(), r.getError()));
            }
        }

        // Called exactly once per run, whatever the replies say, so the flow always proceeds to
        // its done handler.
        ajc$this.trigger.next();
    }
}
