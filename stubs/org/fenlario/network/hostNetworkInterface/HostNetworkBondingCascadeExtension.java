// Stand-in for the host's cascade extension of host network bondings: a deletion of bondings, or
// of the hosts they are on, sends each bonding its deletion message (records only when the host
// goes away); other actions have nothing to do here.
package org.fenlario.network.hostNetworkInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;

public class HostNetworkBondingCascadeExtension extends AbstractAsyncCascadeExtension {
    private static final String NAME = HostNetworkBondingVO.class.getSimpleName();
    /** the service of the bondings */
    private static final String BONDING_SERVICE_ID = "hostNetworkBonding";

    @Autowired
    private CloudBus bus;

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (!action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            completion.success();
            return;
        }
        boolean dbOnly = !NAME.equals(action.getParentIssuer());
        delete(bondingUuids(action).iterator(), dbOnly, completion);
    }

    private List<String> bondingUuids(CascadeAction action) {
        List<String> uuids = new ArrayList<>();
        if (NAME.equals(action.getParentIssuer())) {
            for (Object o : (List<?>) action.getParentIssuerContext()) {
                uuids.add(((HostNetworkBondingInventory) o).getUuid());
            }
        } else if (HostVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<String> hostUuids = new ArrayList<>();
            for (Object o : (List<?>) action.getParentIssuerContext()) {
                hostUuids.add(((HostInventory) o).getUuid());
            }
            if (!hostUuids.isEmpty()) {
                uuids.addAll(Q.New(HostNetworkBondingVO.class).select(HostNetworkBondingVO_.uuid)
                        .in(HostNetworkBondingVO_.hostUuid, hostUuids).listValues());
            }
        }
        return uuids;
    }

    private void delete(Iterator<String> it, boolean dbOnly, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        BondingDeletionMsg msg = new BondingDeletionMsg();
        msg.setBondingUuid(it.next());
        msg.setDbOnly(dbOnly);
        bus.makeTargetServiceIdByResourceUuid(msg, BONDING_SERVICE_ID, msg.getBondingUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                delete(it, dbOnly, completion);
            }
        });
    }

    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(HostVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        return null;
    }
}
