/*
 * Carries an upload-bits reply callback and its reply through an around hook, then runs that
 * callback's handling body.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UploadBitsReplyCallBackClosure extends AroundClosure {

    public UploadBitsReplyCallBackClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the proceed arguments; the reply comes from the array captured
        // at construction.
        UploadBitsReplyCallBack.runBody((UploadBitsReplyCallBack)args[0], (MessageReply)state[1]);
        return null;
    }
}
