/*
 * Bridges AsyncBackupAspect's around advice to AddHostCallBack.run_aroundBody0, passing the
 * callback from args[0] and the reply held in state slot 1.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AddHostCallBackClosure extends AroundClosure {

    public AddHostCallBackClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = super.state;
        AddHostCallBack.run_aroundBody0((AddHostCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
