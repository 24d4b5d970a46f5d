/*
 * Lets AsyncBackupAspect's around advice call BackupVmHostFileReplyCallBack.handleReply, taking
 * the callback from the first run argument and the reply from the captured state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupVmHostFileReplyClosure extends AroundClosure {
    public BackupVmHostFileReplyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        BackupVmHostFileReplyCallBack.handleReply((BackupVmHostFileReplyCallBack)arguments[0], (MessageReply)state[1]);
        return null;
    }
}
