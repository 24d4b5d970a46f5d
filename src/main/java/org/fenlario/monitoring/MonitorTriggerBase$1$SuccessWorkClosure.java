/*
 * Lets CompletionSingleCallAspect's success advice proceed into successWork, the step that removes
 * the trigger and replies; run returns null.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$1$SuccessWorkClosure extends AroundClosure {
    public MonitorTriggerBase$1$SuccessWorkClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$1.successWork((MonitorTriggerBase$1)i$explicitParams[0]);
        return null;
    }
}
