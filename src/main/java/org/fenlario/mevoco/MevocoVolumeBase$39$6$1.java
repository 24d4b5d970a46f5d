/*
 * Handles the reply to the primary-storage resize sent by MevocoVolumeBase$39$6, whether it went
 * out directly or wrapped in the VM overlay message. It records the size that storage reports and
 * saves self. Registration with HasThreadContextAspect and the SetThreadContextAspect and
 * AsyncBackupAspect path to run_aroundBody0 follow the same pattern as the other callbacks.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$39$6$1 extends CloudBusCallBack {

    final MevocoVolumeBase$39$6 parent;

    MevocoVolumeBase$39$6$1(MevocoVolumeBase$39$6 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$39$6$1$AjcClosure1(args));
    }

	static final void run_aroundBody0(MevocoVolumeBase$39$6$1 flow, MessageReply reply) {
		// A failed reply fails the flow with its error, and self is not changed.
		if (!reply.isSuccess()) {
			flow.trigger.fail(reply.getError());
			return;
		}
		ResizeVolumeOnPrimaryStorageReply r = reply.castReply();
		// The size comes from the volume inventory in the reply, not from the requested resize.
		// updateAndRefresh's result then becomes self.
		flow.parent.parent.this$0.self.setSize(r.getVolume().getSize());
		flow.parent.parent.this$0.self = (VolumeVO) flow.parent.parent.this$0.dbf.updateAndRefresh(flow.parent.parent.this$0.self);
		flow.trigger.next();

	}

	private final FlowTrigger trigger;

}
