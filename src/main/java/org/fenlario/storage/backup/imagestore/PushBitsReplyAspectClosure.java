/*
 * Supplies the AspectJ proceed step for PushBitsReplyCallBack.run: run calls runBody with the
 * callback from the advice's array and the MessageReply captured at index 1 when the closure was
 * built.
 */
package org.fenlario.storage.backup.imagestore;

public class PushBitsReplyAspectClosure extends org.aspectj.runtime.internal.AroundClosure {
    public PushBitsReplyAspectClosure(java.lang.Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        org.fenlario.storage.backup.imagestore.PushBitsReplyCallBack.runBody((org.fenlario.storage.backup.imagestore.PushBitsReplyCallBack) args[0], (org.fenlario.header.message.MessageReply)state[1]);
        return null;
    }
}
