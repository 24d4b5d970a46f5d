// Stand-in for the host's record of a backup storage kept after its deletion (its EO).
package org.fenlario.header.storage.backup;

public class BackupStorageEO extends BackupStorageVO {
}
