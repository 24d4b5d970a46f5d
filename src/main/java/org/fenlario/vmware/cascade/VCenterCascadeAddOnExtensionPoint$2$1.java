/*
 * Callback for a batch of L2 network deletion messages that removes the matching L2NetworkVO rows
 * once the replies arrive. Its constructor and run go through thread-context and async-backup
 * aspects before run_aroundBody0 does the work. Unless the action is a force delete, one failed
 * reply fails the completion and nothing is removed; otherwise every network is removed from the
 * database and the completion succeeds.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;

class VCenterCascadeAddOnExtensionPoint$2$1 extends CloudBusListCallBack {
    final VCenterCascadeAddOnExtensionPoint$2 outer;
    private final CascadeAction action;
    private final Completion completion;
    /**
     * Inventories in the same order as the messages sent, since reply positions are used to find
     * the matching network.
     */
    private final List l2invs;

    VCenterCascadeAddOnExtensionPoint$2$1(VCenterCascadeAddOnExtensionPoint$2 outer, AsyncBackup bkbackup, AsyncBackup[] exceptionTables, CascadeAction action, Completion completion, List l2invs) {
        super(bkbackup, exceptionTables);
        this.outer = outer;
        this.action = action;
        this.completion = completion;
        this.l2invs = l2invs;
        // Records the current thread context on the new callback so that run can restore it later.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final List<MessageReply> replies) {
        // Restores the thread context of the creating thread before the body runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, replies};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(this,
                new VCenterCascadeAddOnExtensionPoint$2$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(VCenterCascadeAddOnExtensionPoint$2$1 self, List<MessageReply> replies) {
        if (self.action.isActionCode("deletion.forceDelete")) {
            //ignore error if forceDelete
        } else {
            // The first failure ends the phase, and no rows are removed, not even those of
            // networks whose deletion succeeded.
            for (MessageReply r : replies) {
                if (!r.isSuccess()) {
                    self.completion.fail(r.getError());
                    return;
                }
            }
        }

        List<String> uuids = new ArrayList<>();
        for (MessageReply r : replies) {
            // Pairs each reply with the inventory at the same index, which requires l2invs to hold
            // at least as many entries as replies.
            L2NetworkInventory inv = (L2NetworkInventory) self.l2invs.get(replies.indexOf(r));
            uuids.add(inv.getUuid());
            VCenterCascadeAddOnExtensionPoint.logger.debug(String.format("delete backup storage[uuid:%s, name:%s]", inv.getUuid(), inv.getName()));
        }
        // Rows are removed by primary key in one call after the loop, so a force delete also
        // removes networks whose reply failed.
        self.outer.extensionPoint.dbf.removeByPrimaryKeys(uuids, L2NetworkVO.class);
        self.completion.success();
    }
}
