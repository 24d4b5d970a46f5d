/*
 * Passes the callback from args[0] and the reply from state slot 1 to
 * BlockVolumeCreateCallBack.run_aroundBody0 when AsyncBackupAspect's around advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockVolumeCreateCallBackClosure extends AroundClosure {

    public BlockVolumeCreateCallBackClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = super.state;
        BlockVolumeCreateCallBack.run_aroundBody0((BlockVolumeCreateCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
