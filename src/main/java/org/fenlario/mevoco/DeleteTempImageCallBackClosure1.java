/*
 * Adapts DeleteTempImageCallBack's body to AsyncBackupAspect. run takes the callback from slot 0
 * and the reply from slot 1, then returns null because the body is void.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// Lets the aspect invoke the callback body
public class DeleteTempImageCallBackClosure1 extends AroundClosure {
    public DeleteTempImageCallBackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        DeleteTempImageCallBack.run_aroundBody0((DeleteTempImageCallBack)args[0], (MessageReply)((Object[])this.state)[1]);
        return null;
    }
}
