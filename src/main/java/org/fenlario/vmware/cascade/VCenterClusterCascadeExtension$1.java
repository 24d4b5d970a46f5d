/*
 * Handles the replies to the cluster deletion messages. run goes through the thread-context and
 * async-backup aspects, and those reach run_aroundBody0 through the closure. That body checks for
 * failures, collects the deleted cluster uuids, removes their resource pools and VCenterClusterVO
 * rows, and then completes the cascade. The captured action, completion and inventory list must
 * match the order in which the messages were sent.
 */
package org.fenlario.vmware.cascade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.vmware.VCenterClusterVO;
import org.fenlario.vmware.VCenterResourcePoolVO;
import org.fenlario.vmware.VCenterResourcePoolVO_;

class VCenterClusterCascadeExtension$1 extends CloudBusListCallBack {
    final VCenterClusterCascadeExtension extension;
    private final CascadeAction action;
    private final Completion completion;
    private final List cinvs;

    VCenterClusterCascadeExtension$1(VCenterClusterCascadeExtension extension, AsyncBackup backup, AsyncBackup[] backups, CascadeAction action, Completion completion, List cinvs) {
        super(backup, backups);
        this.extension = extension;
        this.action = action;
        this.completion = completion;
        this.cinvs = cinvs;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = replies;
        // this and replies are packed into the closure arguments, so the body runs inside the
        // around advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this, new VCenterClusterCascadeExtension$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(VCenterClusterCascadeExtension$1 callback, List replies) {
        MessageReply r;
        Iterator iterator;
        // Unless the delete is forced, the first failed reply fails the whole cascade and nothing
        // is removed. Under forceDelete, failures are ignored and every cluster counts as deleted.
        if (!callback.action.isActionCode(new String[]{"deletion.forceDelete"})) {
            iterator = replies.iterator();

            while(iterator.hasNext()) {
                r = (MessageReply)iterator.next();
                if (!r.isSuccess()) {
                    callback.completion.fail(r.getError());
                    return;
                }
            }
        }

        List cuuids = new ArrayList();
        iterator = replies.iterator();

        while(iterator.hasNext()) {
            r = (MessageReply)iterator.next();
            // A reply's position selects the inventory sent at the same index; for example, the
            // second reply yields cinvs.get(1).
            ClusterInventory inv = (ClusterInventory)callback.cinvs.get(replies.indexOf(r));
            cuuids.add(inv.getUuid());
            VCenterClusterCascadeExtension.logger.debug(String.format("[vc] deleted cluster[uuid:%s, name:%s]", inv.getUuid(), inv.getName()));
        }

        // The resource pool query runs only when some cluster uuid was collected, so an empty
        // reply list skips it.
        if (!cuuids.isEmpty()) {
            // delete the vmware resource pools associated with the deleted vmware clusters
            List rps = Q.New(VCenterResourcePoolVO.class).in(VCenterResourcePoolVO_.vCenterClusterUuid, cuuids).list();
            callback.extension.dbf.removeCollection(rps, VCenterResourcePoolVO.class);
        }

        // Rows are removed by the same uuids only after all replies have arrived, and success is
        // reported after that.
        callback.extension.dbf.removeByPrimaryKeys(cuuids, VCenterClusterVO.class);
        callback.completion.success();
    }
}
