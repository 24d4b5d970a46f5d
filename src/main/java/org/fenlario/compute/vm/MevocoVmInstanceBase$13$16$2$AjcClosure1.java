/*
 * Closure that AsyncBackupAspect's around advice calls to run MevocoVmInstanceBase$13$16$2's done
 * body, taking the completion from args and the error list from state.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$16$2$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$16$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoVmInstanceBase$13$16$2.done_aroundBody0((MevocoVmInstanceBase$13$16$2)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
