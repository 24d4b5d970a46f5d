/*
 * Finishes a vCenter cascade deletion once replies to the batch of deletion messages arrive. It
 * checks the replies, deletes the matching vCenter rows and their datacenter rows, then completes
 * the cascade step. The extension is held only to reach its database facade.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vmware.VCenterDatacenterVO;
import org.fenlario.vmware.VCenterDatacenterVO_;
import org.fenlario.vmware.VCenterInventory;
import org.fenlario.vmware.VCenterVO;

class VCenterDeletionCallback extends CloudBusListCallBack {
    private final VCenterCascadeExtension extension;
    private final CascadeAction action;
    private final Completion completion;
    private final List<VCenterInventory> cinvs;

    VCenterDeletionCallback(VCenterCascadeExtension extension, CascadeAction action, Completion completion, List<VCenterInventory> cinvs) {
        super(completion);
        this.extension = extension;
        this.action = action;
        this.completion = completion;
        this.cinvs = cinvs;
    }

    @Override
    public void run(List<MessageReply> replies) {
        // Without force, the first failed reply fails the step and nothing is removed from the
        // database. With force, failures are ignored and every vCenter row is removed.
        if (!action.isActionCode("deletion.forceDelete")) {
            for (MessageReply r : replies) {
                if (!r.isSuccess()) {
                    completion.fail(r.getError());
                    return;
                }
            }
        }

        List<String> uuids = new ArrayList<>();
        for (MessageReply r : replies) {
            // Each reply is paired with the inventory at the same position, so the i-th reply is
            // taken to belong to the i-th vCenter whose message was built.
            VCenterInventory inv = cinvs.get(replies.indexOf(r));
            uuids.add(inv.getUuid());

            VCenterCascadeExtension.logger.debug(String.format("[vc] deleted vCenter [uuid:%s, name:%s]", inv.getUuid(), inv.getName()));
        }

        extension.dbf.removeByPrimaryKeys(uuids, VCenterVO.class);

        // When the uuid list is empty, the datacenter delete with an IN condition is skipped.
        if (!uuids.isEmpty()) {
            UpdateQuery q = UpdateQuery.New(VCenterDatacenterVO.class);
            q.condAnd(VCenterDatacenterVO_.vCenterUuid, SimpleQuery.Op.IN, uuids);
            q.delete();
        }

        completion.success();
    }
}
