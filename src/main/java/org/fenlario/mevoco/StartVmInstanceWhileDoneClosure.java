/*
 * Bridges the AsyncBackup around advice back into StartVmInstanceWhileDone.doneBody when the
 * advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StartVmInstanceWhileDoneClosure extends AroundClosure {
    public StartVmInstanceWhileDoneClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the error list comes from
        // state[1], as packed by done.
        StartVmInstanceWhileDone.doneBody(
                (StartVmInstanceWhileDone) args[0],
                (ErrorCodeList) state[1]
        );
        return null;
    }
}
