/*
 * Adds one host per address in val$ips to the cluster named by outer.inventory, as a workflow step
 * that can be rolled back. Each address goes to MevocoManagerImpl.access$12 along with the API
 * message, outer.queue and a shared error list. outer.inventory must already be set when run
 * starts, or getUuid throws. Rollback walks outer.queue, the same collection handed to access$12.
 * It asks each host's service to delete that host, then purges the HostVO rows.
 */
package org.fenlario.mevoco;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostDeletionMsg;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;

class MevocoManagerImpl$1$1 implements Flow {
    final MevocoManagerImpl$1 outer;
    private final APICreateMiniClusterMsg val$msg;
    private final Set val$ips;

    MevocoManagerImpl$1$1(MevocoManagerImpl$1 mevocoManagerImpl$1, Set set, APICreateMiniClusterMsg aPICreateMiniClusterMsg) {
        this.outer = mevocoManagerImpl$1;
        this.val$ips = set;
        this.val$msg = aPICreateMiniClusterMsg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ErrorCodeList errList = new ErrorCodeList();

        // Every access$12 call records its failures in the local errList, so done checks errList
        // and not its own errorCodeList argument.
        new While<>(val$ips).each((ip, compl) -> {
            MevocoManagerImpl.access$12(outer.this$0, (String) ip, outer.inventory.getUuid(), val$msg, outer.queue, errList, compl);
        }).run(new WhileDoneCompletion(trigger) {
            public void done(ErrorCodeList errorCodeList) {
                // Only the first cause is surfaced: with three addresses of which two fail, the
                // flow fails with whichever error entered errList first.
                if (errList.getCauses().isEmpty()) {
                    trigger.next();
                } else {
                    trigger.fail(errList.getCauses().get(0));
                }
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        new While<>(outer.queue).each((q, compl) -> {
            HostDeletionMsg dmsg = new HostDeletionMsg();
            dmsg.setHostUuid(q.getUuid());
            outer.this$0.bus.makeTargetServiceIdByResourceUuid(dmsg, "host", q.getUuid());
            // The reply is ignored, so one failed deletion does not stop the loop from reaching
            // the remaining hosts.
            outer.this$0.bus.send(dmsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    compl.done();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Rows are removed by uuid only after every deletion message has replied, whether
                // or not it succeeded, and then rollback continues.
                outer.this$0.dbf.removeByPrimaryKeys(outer.queue.stream()
                        .map(HostInventory::getUuid).collect(Collectors.toList()), HostVO.class);
                trigger.rollback();
            }
        });
    }
}
