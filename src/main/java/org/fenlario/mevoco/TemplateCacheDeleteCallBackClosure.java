/*
 * Lets the AsyncBackup around advice proceed into TemplateCacheDeleteCallBack.runBody.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class TemplateCacheDeleteCallBackClosure extends AroundClosure {
    public TemplateCacheDeleteCallBackClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the reply comes from
        // state[1], as packed by run.
        TemplateCacheDeleteCallBack.runBody((TemplateCacheDeleteCallBack) args[0],
                (MessageReply) state[1]
        );
        return null;
    }
}
