/*
 * Carries a download-bits callback and its reply through an around hook, then runs that callback's
 * handling body.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DownloadBitsCallBackClosure extends AroundClosure {

    public DownloadBitsCallBackClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the proceed arguments; the reply comes from the array captured
        // at construction.
        DownloadBitsCallBack.runBody((DownloadBitsCallBack)args[0], (MessageReply)state[1]);
        return null;
    }
}
