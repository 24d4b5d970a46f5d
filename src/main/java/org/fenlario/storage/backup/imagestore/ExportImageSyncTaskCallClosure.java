/*
 * AroundClosure whose run() calls ExportImageSyncTask.call_aroundBody0 on args[0], which must be
 * the task, and returns that result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class ExportImageSyncTaskCallClosure extends AroundClosure {
    public ExportImageSyncTaskCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ExportImageSyncTask.call_aroundBody0((ExportImageSyncTask) args[0]);
    }
}
