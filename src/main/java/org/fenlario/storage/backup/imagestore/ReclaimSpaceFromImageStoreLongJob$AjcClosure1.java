/*
 * Wraps the job's start body as an around-advice closure: run reads the job object, LongJobVO,
 * completion and join point from state slots 0 to 3 and calls startBody, so the slot order must
 * match the array built in start.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.longjob.LongJobVO;

public class ReclaimSpaceFromImageStoreLongJob$AjcClosure1 extends AroundClosure {
    public ReclaimSpaceFromImageStoreLongJob$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        ReclaimSpaceFromImageStoreLongJob.startBody((ReclaimSpaceFromImageStoreLongJob) state[0], (LongJobVO) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
