/*
 * Lets AsyncBackupAspect's success advice proceed into successSingleCall for the flow-step
 * completion; run returns null because the target method is void.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$6$1$1$SuccessSingleCallClosure extends AroundClosure {
    public MonitorTriggerBase$6$1$1$SuccessSingleCallClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$6$1$1.successSingleCall((MonitorTriggerBase$6$1$1)i$explicitParams[0]);
        return null;
    }
}
