/*
 * Lets CompletionSingleCallAspect's done advice proceed into doneWork, which applies the requested
 * status and replies; run returns null for the void call.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$5$DoneWorkClosure extends AroundClosure {
    public MonitorTriggerBase$5$DoneWorkClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$5.doneWork((MonitorTriggerBase$5)i$explicitParams[0]);
        return null;
    }
}
