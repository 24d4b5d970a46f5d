/*
 * Lets AsyncBackupAspect's around advice resume a reply callback. run takes the callback from
 * params[0] and the reply from state[1], then calls InstantiateVolumeReplyCallBack.runBody.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class InstantiateVolumeReplyClosure extends AroundClosure {
    public InstantiateVolumeReplyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] params) {
        Object[] state = super.state;
        InstantiateVolumeReplyCallBack.runBody((InstantiateVolumeReplyCallBack) params[0], (MessageReply) state[1]);
        return null;
    }
}
