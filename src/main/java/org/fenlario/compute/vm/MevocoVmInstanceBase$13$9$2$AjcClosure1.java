/*
 * Closure through which AsyncBackupAspect's around advice runs the done body of
 * MevocoVmInstanceBase$13$9$2 with the error list held in its state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$9$2$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$9$2$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVmInstanceBase$13$9$2.done_aroundBody0((MevocoVmInstanceBase$13$9$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
