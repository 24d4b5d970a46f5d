/*
 * Completes the rollback of the create-cluster step once the reply to the ClusterDeletionMsg
 * arrives. run passes the reply through AsyncBackupAspect's around advice into run_aroundBody0,
 * via MevocoManagerImpl$49$1$2$AjcClosure1. That method never inspects the reply. It removes the
 * ClusterVO row whose key is the UUID carried in the deletion message, then continues the
 * rollback.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class MevocoManagerImpl$49$1$2 extends CloudBusCallBack {

    final MevocoManagerImpl$49$1 flow;

    /**
     * Kept so the cluster UUID can be read back when the reply arrives.
     */
    private final ClusterDeletionMsg dmsg;
    private final FlowRollback trigger;

    MevocoManagerImpl$49$1$2(final org.fenlario.mevoco.MevocoManagerImpl$49$1 flow,
                             AsyncBackup asyncBackup,
                             AsyncBackup[] asyncBackups,
                             ClusterDeletionMsg dmsg, FlowRollback trigger) {
        this.flow = flow;
        this.dmsg = dmsg;
        this.trigger = trigger;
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
                new MevocoManagerImpl$49$1$2$AjcClosure1(state));
    }

    static final void run_aroundBody0(MevocoManagerImpl$49$1$2 callBack, MessageReply reply) {
        // Runs whether the reply is a success or an error, so the row is removed even if the
        // deletion failed.
        callBack.flow.parent.manager.dbf.removeByPrimaryKey(callBack.dmsg.getClusterUuid(), ClusterVO.class);
        // Called only after the row removal returns, so the rollback continues with the row
        // already gone.
        callBack.trigger.rollback();
    }
}
