/*
 * Finishes creating a block volume once the storage reply arrives, then publishes the
 * APICreateBlockVolumeEvent. run hands the reply to AsyncBackupAspect's around advice, which
 * reaches run_aroundBody0 through BlockVolumeCreateCallBackClosure. On failure the BlockVolumeVO
 * row is deleted and the error is set on the event. On success the row is read back by UUID,
 * marked Ready, saved, and its inventory is set on the event. Both branches act on a stored row,
 * so the BlockVolumeVO passed in must already be in the database.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.block.APICreateBlockVolumeEvent;
import org.fenlario.header.volume.block.BlockVolumeInventory;
import org.fenlario.header.volume.block.BlockVolumeVO;

class BlockVolumeCreateCallBack extends CloudBusCallBack {

    final MevocoManagerImpl manager;

    private final BlockVolumeVO blockVolumeVO;
    private final APICreateBlockVolumeEvent event;

    BlockVolumeCreateCallBack(final MevocoManagerImpl manager,
                              AsyncBackup asyncBackup,
                              AsyncBackup[] asyncBackups,
                              BlockVolumeVO blockVolumeVO,
                              APICreateBlockVolumeEvent event) {
        this.manager = manager;
        this.blockVolumeVO = blockVolumeVO;
        this.event = event;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled in run_aroundBody0, wrapped by AsyncBackupAspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new BlockVolumeCreateCallBackClosure(state));
    }

    static final void run_aroundBody0(BlockVolumeCreateCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // Deleting the row means a failed creation leaves no volume record behind.
            callBack.manager.dbf.remove(callBack.blockVolumeVO);
            callBack.event.setError(reply.getError());
        } else {
            // The row as the storage left it, now Ready.
            BlockVolumeVO vo = callBack.manager.dbf.findByUuid(callBack.blockVolumeVO.getUuid(), BlockVolumeVO.class);
            vo.setStatus(VolumeStatus.Ready);
            // The inventory is built from the object updateAndRefresh returns, not from vo itself.
            callBack.event.setInventory(BlockVolumeInventory.valueOf(callBack.manager.dbf.updateAndRefresh(vo)));
        }

        // Sits outside the branch, so the event is published on success and failure alike.
        callBack.manager.bus.publish(callBack.event);
    }
}
