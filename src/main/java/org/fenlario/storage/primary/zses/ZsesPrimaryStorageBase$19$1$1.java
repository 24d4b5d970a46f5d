/*
 * Maps a host UUID to a ReconnectHostMsg routed to the service that owns that host.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.utils.function.Function;

class ZsesPrimaryStorageBase$19$1$1 implements Function<ReconnectHostMsg, String> {
    final ZsesPrimaryStorageBase$19$1 step;

    ZsesPrimaryStorageBase$19$1$1(ZsesPrimaryStorageBase$19$1 step) {
        this.step = step;
    }

    @Override
    public ReconnectHostMsg call(String hostUuid) {
        ReconnectHostMsg rmsg = new ReconnectHostMsg();
        rmsg.setHostUuid(hostUuid);
        step.flow.primaryStorage.bus.makeTargetServiceIdByResourceUuid(rmsg, "host", hostUuid);
        return rmsg;
    }
}
