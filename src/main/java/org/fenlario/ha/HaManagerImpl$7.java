/*
 * Periodic task that asks its owning HaManagerImpl to run setGCJobForNeverStopHaVm each time it
 * fires. The constructor stores the interval, initializes the three thread-context fields through
 * HasThreadContextAspect and then applies that aspect's after advice. run puts this task in a
 * closure and hands it to ExceptionSafeAspect's around advice, which proceeds into runBody via
 * HaManagerImpl$7$AjcClosure1. The ajc$interField getters and setters let HasThreadContextAspect
 * read and replace the thread-context fields.
 */
package org.fenlario.ha;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.header.HasThreadContext;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ExceptionSafe;

class HaManagerImpl$7 implements PeriodicTask,HasThreadContext {
	
	final HaManagerImpl this$0;
	
    HaManagerImpl$7(final HaManagerImpl impl, long arg0) {
        this$0 = impl;
		val$interval = arg0;
		// The three field initializers come before the after advice on the last constructor line,
		// so the fields are already initialized when that advice is applied.
		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);

		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);

		HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);

		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	/**
	 * Thread-context state for HasThreadContext; within this class it is read and replaced only
	 * through the accessor pair for each field below.
	 */
	public java.util.Map<String,String> threadContext;
	
	
	public java.util.List<String> threadContextStack;
	
	
	public java.util.Map<Object,Object> taskContext;
	
	
    /**
     * Interval given to the constructor; getInterval reports it in the unit from getTimeUnit, so a
     * value of 5 stands for 5 seconds.
     */
    private final long val$interval;
    
    
	@ExceptionSafe
    public void run() {
		// The task itself is the only entry in the closure state, at index 0, which is where
		// HaManagerImpl$7$AjcClosure1 reads it from.
		ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new HaManagerImpl$7$AjcClosure1(new Object[]{ this }));
    }
    
    public TimeUnit getTimeUnit() {
        return TimeUnit.SECONDS;
    }
    
    public long getInterval() {
        return val$interval;
    }
    
    public String getName() {
        return "NeverStopVmScanTracker";
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }


	/**
	 * Body reached through the exception-safe wrapper; it does nothing but delegate to the owning
	 * manager.
	 */
	static final void runBody(final HaManagerImpl$7 e) {
	
		e.this$0.setGCJobForNeverStopHaVm();
	
	}
}
