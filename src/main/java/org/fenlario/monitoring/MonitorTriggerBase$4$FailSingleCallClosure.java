/*
 * Lets AsyncBackupAspect's fail advice proceed into failSingleCall for the action-firing
 * completion.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MonitorTriggerBase$4$FailSingleCallClosure extends AroundClosure {
    public MonitorTriggerBase$4$FailSingleCallClosure(Object[] args) {
        super(args);
        
    }
    
    /**
     * The completion comes from run's arguments; the error code comes from state slot 1, as fail
     * builds {this, errorCode}.
     */
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$4.failSingleCall(((MonitorTriggerBase$4)i$explicitParams[0]), (ErrorCode)i$interParams[1]);
        return null;
    }
}
