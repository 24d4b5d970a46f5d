/*
 * Lets around advice proceed into lambda$5_aroundBody142, the widest closure here with ten
 * captured slots, and returns null after the void call.
 */
package org.fenlario.scheduler;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SchedulerFacadeImpl$AjcClosure143 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure143(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The order is instance, two Maps, List, two Strings, ErrorCodeList, String,
        // WhileCompletion, JoinPoint; the Maps and List are raw and the Strings are distinguished
        // only by position.
        SchedulerFacadeImpl.lambda$5_aroundBody142(((SchedulerFacadeImpl) state[0]), (Map) state[1], (Map) state[2], (List) state[3], (String) state[4], (String) state[5], (ErrorCodeList) state[6], (String) state[7], (WhileCompletion) state[8], (JoinPoint) state[9]);
        return null;
    }
}
