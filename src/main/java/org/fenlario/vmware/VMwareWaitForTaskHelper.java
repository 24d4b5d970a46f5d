package org.fenlario.vmware;

import java.rmi.RemoteException;

import com.vmware.vim25.mo.Task;

/**
 * Blocks until a vCenter task ends and returns its final state (Task.SUCCESS or an error state).
 */
public class VMwareWaitForTaskHelper {
    public String waitForTask(Task task) throws RemoteException, InterruptedException {
        return task.waitForTask();
    }
}
