/*
 * Proceeds from AspectJ around advice into ImageStoreBackupStorage.handle_aroundBody120 for a
 * SoftwareUpgradePackageDeployMsg held in the closure state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.SoftwareUpgradePackageDeployMsg;

public class ImageStoreBackupStorage$AjcClosure121 extends AroundClosure {
    public ImageStoreBackupStorage$AjcClosure121(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the receiving storage, slot 1 the message and slot 2 the JoinPoint; run hands
        // back null because it has no result to pass on.
        ImageStoreBackupStorage.handle_aroundBody120((ImageStoreBackupStorage) state[0], (SoftwareUpgradePackageDeployMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
