// Stand-in for the host's base of the mediators that move bits between a primary and a backup storage type.
package org.fenlario.header.storage.primary;

import java.util.List;

public interface PrimaryToBackupStorageMediator {
    String getSupportedPrimaryStorageType();

    String getSupportedBackupStorageType();

    List<String> getSupportedHypervisorTypes();
}
