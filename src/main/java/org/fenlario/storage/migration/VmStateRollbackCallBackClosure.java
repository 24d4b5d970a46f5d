/*
 * Closure that AsyncBackupAspect runs for the callback body: it takes the callback from element 0
 * of the array given to run and the reply from element 1 of its stored state, then calls runBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VmStateRollbackCallBackClosure extends AroundClosure {
    
    public VmStateRollbackCallBackClosure(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        VmStateRollbackCallBack HasThreadContext_this = (VmStateRollbackCallBack)paramsEscape[0];
        MessageReply reply = (MessageReply)state[1];
        VmStateRollbackCallBack.runBody(HasThreadContext_this , reply);
        return null;
    }
}
