/*
 * Lets the AsyncBackup around advice proceed into
 * TemplateCacheCreateCompletion.successSingleCallBody, the next advice layer.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class TemplateCacheCreateCompletionSuccessSingleCallClosure extends AroundClosure {
    public TemplateCacheCreateCompletionSuccessSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the clone results come from
        // state[1], as packed by success.
        TemplateCacheCreateCompletion.successSingleCallBody((TemplateCacheCreateCompletion) args[0],
                (CloneVmInstanceResults) state[1]
        );
        return null;
    }
}
