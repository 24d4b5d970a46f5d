/*
 * Carries a MevocoVolumeBase$43 callback and its reply so around advice can resume
 * run_aroundBody0; returns null because that body is void.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVolumeBase$43$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$43$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVolumeBase$43.run_aroundBody0((MevocoVolumeBase$43) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
