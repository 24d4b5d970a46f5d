/*
 * A reply callback for a service type reset on one bonding after connect. Only a failure is
 * logged, with the ref's bonding uuid, its VLAN id and the error. The flow trigger is not touched
 * here, and a success leaves no trace.
 */
package org.fenlario.compute.host;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.message.MessageReply;

class MevocoHostManagerImpl$41$3$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$41$3 flow;
    private final HostNetworkBondingServiceRefVO refVO;

    MevocoHostManagerImpl$41$3$1(MevocoHostManagerImpl$41$3 flow, AsyncBackup backup, AsyncBackup[] backups, HostNetworkBondingServiceRefVO refVO) {
        super(backup, backups);
        this.flow = flow;
        this.refVO = refVO;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            MevocoHostManagerImpl.logger.warn(String.format("failed to reset service type on bonding[uuid:%s] with vlan id[%s]: %s",
                    refVO.getBondingUuid(), refVO.getVlanId(), reply.getError()));
        }
    }
}
