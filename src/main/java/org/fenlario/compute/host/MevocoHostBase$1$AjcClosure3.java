/*
 * Wraps run_aroundBody2, the log-safe layer of the iSCSI name task, as a closure for the
 * async-backup hook; the task comes from run's arguments and the chain from the stored state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$1$AjcClosure3 extends AroundClosure { 
    public MevocoHostBase$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 
     
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        org.fenlario.compute.host.MevocoHostBase$1.run_aroundBody2((org.fenlario.compute.host.MevocoHostBase$1) args[0],(org.fenlario.core.thread.SyncTaskChain) state[1]);
        return null; 
    } 
}
