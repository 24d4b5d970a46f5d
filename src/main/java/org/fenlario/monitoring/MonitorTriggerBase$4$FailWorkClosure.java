/*
 * Lets CompletionSingleCallAspect's fail advice proceed into failWork, which reports the error and
 * then calls done on the loop.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MonitorTriggerBase$4$FailWorkClosure extends AroundClosure {
    public MonitorTriggerBase$4$FailWorkClosure(Object[] args) {
        super(args);
        
    }
    
    /**
     * State slot 1 holds the error code placed there by failSingleCall's {that, errorCode} array.
     */
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$4.failWork(((MonitorTriggerBase$4)i$explicitParams[0]), (ErrorCode)i$interParams[1]);
        return null;
    }
}
