/*
 * Lets CompletionSingleCallAspect's fail advice proceed into failWork, which sets the error on the
 * deletion reply.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MonitorTriggerBase$1$FailWorkClosure extends AroundClosure {
    public MonitorTriggerBase$1$FailWorkClosure(Object[] args) {
        super(args);
        
    }
    
    /**
     * The error code is read from state slot 1 of the {that, errorCode} array that failSingleCall
     * builds.
     */
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$1.failWork(((MonitorTriggerBase$1)i$explicitParams[0]), (ErrorCode)i$interParams[1]);
        return null;
    }
}
