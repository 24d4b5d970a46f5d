/*
 * Lets AsyncBackupAspect's done advice proceed into doneSingleCall for the status-change
 * completion; the closure state holds only the completion itself.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorTriggerBase$5$DoneSingleCallClosure extends AroundClosure {
    public MonitorTriggerBase$5$DoneSingleCallClosure(Object[] args) {
        super(args);
        
    }
    
    public Object run(Object[] i$explicitParams) {
        Object[] i$interParams = this.state;
        MonitorTriggerBase$5.doneSingleCall((MonitorTriggerBase$5)i$explicitParams[0]);
        return null;
    }
}
