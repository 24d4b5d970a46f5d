/*
 * Handles the reply to the CreateClusterMsg sent by the create-cluster step of the mini-cluster
 * workflow. run routes the reply through AsyncBackupAspect's around advice into run_aroundBody0,
 * via MevocoManagerImpl$49$1$1$AjcClosure1. On success it stores the new cluster inventory on the
 * enclosing MevocoManagerImpl$49 object, attaches the API message's tags to the cluster, and adds
 * a HOST_NUMBERS system tag holding the count of IPs. It then advances the flow. On failure the
 * flow fails with the reply's error.
 */
package org.fenlario.mevoco;

import java.util.Collections;
import java.util.Set;

import org.fenlario.compute.cluster.MiniClusterSystemTags;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.CreateClusterReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.tag.SystemTagCreator;

class MevocoManagerImpl$49$1$1 extends CloudBusCallBack {

    final MevocoManagerImpl$49$1 flow;

    private final APICreateMiniClusterMsg msg;
    /**
     * The IP set is used only for its size, which becomes the host count in the system tag.
     */
    private final Set ips;
    private final FlowTrigger trigger;

    MevocoManagerImpl$49$1$1(final org.fenlario.mevoco.MevocoManagerImpl$49$1 flow,
                             AsyncBackup asyncBackup,
                             AsyncBackup[] asyncBackups,
                             APICreateMiniClusterMsg msg,
                             Set ips, FlowTrigger trigger) {
        this.flow = flow;
        this.msg = msg;
        this.ips = ips;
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
                new MevocoManagerImpl$49$1$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(MevocoManagerImpl$49$1$1 callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            CreateClusterReply r = reply.castReply();
            // Setting inventory here is what lets MevocoManagerImpl$49$1.rollback delete the
            // cluster; while it stays null, that rollback skips the deletion.
            callBack.flow.parent.inventory = r.getInventory();
            callBack.flow.parent.manager.tagMgr.createTagsFromAPICreateMessage(callBack.msg,
                    callBack.flow.parent.inventory.getUuid(), ClusterVO.class.getSimpleName());

            SystemTagCreator cr = MiniClusterSystemTags.HOST_NUMBERS.newSystemTagCreator(callBack.flow.parent.inventory.getUuid());
            // Example: a set of three IPs gives the token numberOfHosts with the value "3".
            cr.setTagByTokens(Collections.singletonMap("numberOfHosts", Integer.valueOf(callBack.ips.size()).toString()));
            cr.inherent = false;
            cr.recreate = false;
            cr.create();

            // next() comes after both tag steps, so an exception thrown while tagging stops the
            // flow from advancing.
            callBack.trigger.next();
        } else {
            callBack.trigger.fail(reply.getError());
        }
    }
}
