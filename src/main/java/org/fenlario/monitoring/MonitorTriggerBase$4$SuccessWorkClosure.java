/*
 * Lets CompletionSingleCallAspect's success advice proceed into successWork, which tells the
 * WhileCompletion it is done; run returns null.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$4$SuccessWorkClosure extends AroundClosure {
    public MonitorTriggerBase$4$SuccessWorkClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$4.successWork((MonitorTriggerBase$4)i$explicitParams[0]);
        return null;
    }
}
