/*
 * Handles the reply to the VM-overlay resize sent by MevocoVolumeBase$39$4. The constructor
 * registers the callback with HasThreadContextAspect after its fields are set. run applies
 * SetThreadContextAspect and then hands a closure over [this, reply] to AsyncBackupAspect's around
 * advice, which leads to run_aroundBody0.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$39$4$1 extends CloudBusCallBack {

    final MevocoVolumeBase$39$4 parent;

    MevocoVolumeBase$39$4$1(MevocoVolumeBase$39$4 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, long resize) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
        this.resize = resize;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$39$4$1$AjcClosure1(args));
    }

	static final void run_aroundBody0(MevocoVolumeBase$39$4$1 flow, MessageReply reply) {
		// On failure the reply's error fails the flow, and self is left untouched.
		if (!reply.isSuccess()) {
			flow.trigger.fail(reply.getError());
			return;
		}

		// self is replaced by the reloaded object before the size is set, so the update starts
		// from that object rather than the one held before. The stored size is the requested
		// resize, not a value read from the reply.
		flow.parent.parent.this$0.self = (VolumeVO) flow.parent.parent.this$0.dbf.reload(flow.parent.parent.this$0.self);
		flow.parent.parent.this$0.self.setSize(flow.resize);
		flow.parent.parent.this$0.dbf.update(flow.parent.parent.this$0.self);
		flow.trigger.next();

	}

	private final FlowTrigger trigger;

	private final long resize;

}
