/*
 * Finishes a clone workflow by replying to the clone message with refreshed inventories and with
 * the images that volume entries produced along the way. handle first sets the thread context,
 * then runs replyAfterClone inside async-backup around advice through its closure. The reply reads
 * the flow's results and volumeImages, which other steps fill, so it sends whatever those hold
 * when the handler fires.
 */
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class CloneVmInstanceDoneHandler extends FlowDoneHandler {
    CloneVmInstanceDoneHandler(CloneVmInstanceFlow flow, AsyncBackup backups, AsyncBackup[] elseBackups,CloneVmInstanceMsg msg) {
        super(backups, elseBackups);
        this.flow = flow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final CloneVmInstanceFlow flow;
    private final CloneVmInstanceMsg msg;

    @Override
    public void handle( Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the reply is sent inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The handler goes in slot 0 and the workflow data map in slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new CloneVmInstanceDoneHandlerClosure1(args));
    }

    static final void replyAfterClone(CloneVmInstanceDoneHandler handler, Map data) {
        CloneVmInstanceReply reply = new CloneVmInstanceReply();

        // Each successful clone's inventory is replaced with one rebuilt from a database lookup by
        // uuid, so the reply shows the VM as stored at reply time. Failed clones keep their error
        // entry untouched.
        handler.flow.results.getInventoriesWithoutError().forEach(cloneInv -> {
            VmInstanceVO vmInstanceVO = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, cloneInv.getInventory().getUuid()).find();
            cloneInv.setInventory(VmInstanceInventory.valueOf(vmInstanceVO));
        });

        // Only entries whose image is non-null are listed. When none produced an image the list is
        // empty, not null.
        List tempImages = handler.flow.volumeImages.values().stream()
                .map(it -> it.image)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // The count is reset before the results are attached to the reply, in the same way as the
        // batch completion does it.
        handler.flow.results.resetNumberOfCloneVm();
        reply.setResults(handler.flow.results);
        reply.setTempImages(tempImages);
        handler.flow.base.bus.reply(handler.msg, reply);
    }
}
