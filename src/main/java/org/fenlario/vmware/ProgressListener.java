/*
 * Callbacks that report the start, updates, failure or success of an operation.
 */
package org.fenlario.vmware;

public interface ProgressListener {
    void onStart();
    void onUpdate(String result);
    void onFailure(Throwable t);
    void onSuccess();
}
