/*
 * Ends the success chain: when the single-call aspect proceeds, it passes the completion from the
 * run arguments and the inventory from state slot 1 to the success body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class CreateTemplateSuccessClosure extends AroundClosure {
    public CreateTemplateSuccessClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        CreateTemplateCompletion.successBody((CreateTemplateCompletion) jpArgs[0], (ImageInventory) args[1]);
        return null;
    }
}
