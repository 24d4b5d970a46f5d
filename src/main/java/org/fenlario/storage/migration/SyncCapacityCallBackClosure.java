/*
 * Closure that AsyncBackupAspect runs for the callback body: it takes the callback from element 0
 * of the array given to run and the reply from element 1 of its stored state, then calls runBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncCapacityCallBackClosure extends AroundClosure {
    
    public SyncCapacityCallBackClosure(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        SyncCapacityCallBack HasThreadContext_this = (SyncCapacityCallBack)paramsEscape[0];
        MessageReply relpy = (MessageReply)state[1];
        SyncCapacityCallBack.runBody(HasThreadContext_this , relpy);
        return null;
    }
}
