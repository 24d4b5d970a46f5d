// Stand-in for the host's checked exception a primary storage extension throws to veto an operation.
package org.fenlario.header.storage.primary;

public class PrimaryStorageException extends Exception {
    public PrimaryStorageException(String message) {
        super(message);
    }
}
