/*
 * Lets AsyncBackupAspect's success advice proceed into successSingleCall; run returns null because
 * the wrapped method is void and nothing is handed back.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$4$SuccessSingleCallClosure extends AroundClosure {
    public MonitorTriggerBase$4$SuccessSingleCallClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$4.successSingleCall((MonitorTriggerBase$4)i$explicitParams[0]);
        return null;
    }
}
