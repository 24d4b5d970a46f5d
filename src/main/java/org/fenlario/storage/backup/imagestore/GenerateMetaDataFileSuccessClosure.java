/*
 * AroundClosure that runs GenerateMetaDataFileCallback.handleSuccess with the callback from
 * args[0] and a GenerateImageMetaDataFileRsp from slot 1 of the construction state; run() always
 * returns null.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class GenerateMetaDataFileSuccessClosure extends AroundClosure {
    public GenerateMetaDataFileSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        GenerateMetaDataFileCallback.handleSuccess((GenerateMetaDataFileCallback) args[0],
                (ImageStoreBackupStorageCommands.GenerateImageMetaDataFileRsp) state[1]);
        return null;
    }
}
