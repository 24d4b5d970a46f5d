/*
 * Closure through which AsyncBackupAspect's around advice resumes the allocate-bs loop completion,
 * passing the completion and the error list on to done_aroundBody0.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoVmInstanceBase$13$5$2$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$5$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from the run argument array, and the error list from the captured
        // state.
        MevocoVmInstanceBase$13$5$2.done_aroundBody0((MevocoVmInstanceBase$13$5$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
