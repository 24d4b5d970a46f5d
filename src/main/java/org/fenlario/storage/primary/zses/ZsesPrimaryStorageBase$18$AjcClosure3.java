/*
 * Closure that passes the object in args[0] and the re-init-root-volume reply from slot 1 of its
 * stored array to ZsesPrimaryStorageBase$18.success_aroundBody2, always returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$18$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$18$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$18.success_aroundBody2((ZsesPrimaryStorageBase$18)args[0],(ReInitRootVolumeFromTemplateOnPrimaryStorageReply) state[1]);
        return null;
    }
}
