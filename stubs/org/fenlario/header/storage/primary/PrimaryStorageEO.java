// Stand-in for the host's record of a primary storage kept after its deletion (its EO).
package org.fenlario.header.storage.primary;

public class PrimaryStorageEO extends PrimaryStorageVO {
}
