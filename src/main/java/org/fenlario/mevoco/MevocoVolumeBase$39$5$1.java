/*
 * Handles the SyncVolumeSizeReply for MevocoVolumeBase$39$5, copying the reported sizes into self
 * and saving it. As with the other callbacks, the constructor registers with
 * HasThreadContextAspect. run then goes through SetThreadContextAspect and AsyncBackupAspect
 * before run_aroundBody0 does the work.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeProtocol;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$39$5$1 extends CloudBusCallBack {

    final MevocoVolumeBase$39$5 parent;

    MevocoVolumeBase$39$5$1(MevocoVolumeBase$39$5 parent, AsyncBackup backup, AsyncBackup[] backups, String volumeUuid, FlowTrigger trigger, long resize) {
        super(backup, backups);
        this.parent = parent;
        this.volumeUuid = volumeUuid;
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$39$5$1$AjcClosure1(args));
    }

	static final void run_aroundBody0(MevocoVolumeBase$39$5$1 flow, MessageReply reply) {
		// A failed sync does not fail the flow. It logs a warning naming volumeUuid and calls
		// trigger.next(), so the flow moves on with self unchanged.
		if (!reply.isSuccess()) {
			MevocoVolumeBase.logger.warn(String.format("failed to sync volume[%s] size, because %s", flow.volumeUuid, reply.getError()));
			flow.trigger.next();
			return;
		}

		SyncVolumeSizeReply r = reply.castReply();
		// For an encrypted volume whose protocol equals VolumeProtocol.CBD's string form, the size
		// is the requested resize and the reported size is ignored. For example, with a resize of
		// 10737418240 the stored size is 10737418240, whatever r.getSize() returns. Every other
		// volume takes r.getSize().
		if (flow.parent.parent.this$0.self.isEncrypted() && VolumeProtocol.CBD.toString().equals(flow.parent.parent.this$0.self.getProtocol())) {
			flow.parent.parent.this$0.self.setSize(flow.resize);
		} else {
			flow.parent.parent.this$0.self.setSize(r.getSize());
		}
		// actualSize comes from the reply in both branches.
		flow.parent.parent.this$0.self.setActualSize(r.getActualSize());
		// No reload comes first: the setters act on the object held in memory, and
		// updateAndRefresh's result then replaces it.
		flow.parent.parent.this$0.self = (VolumeVO) flow.parent.parent.this$0.dbf.updateAndRefresh(flow.parent.parent.this$0.self);
		flow.trigger.next();

	}

	private final String volumeUuid;

	private final FlowTrigger trigger;

	private final long resize;

}
