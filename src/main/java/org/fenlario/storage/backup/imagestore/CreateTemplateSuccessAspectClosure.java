/*
 * Runs the success path's single-call wrapper when the async backup aspect proceeds, taking the
 * completion from the run arguments and the inventory from slot 1 of its state.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class CreateTemplateSuccessAspectClosure extends AroundClosure {
    public CreateTemplateSuccessAspectClosure(Object[] setter) {
        super(setter);
    }

    public Object run(Object[] jpArgs) {
        Object[] args = this.state;
        CreateTemplateCompletion.successSingleCall((CreateTemplateCompletion) jpArgs[0], (ImageInventory) args[1]);
        return null;
    }
}
