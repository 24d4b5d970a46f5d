package org.fenlario.vmware;

/**
 * A message about one vCenter. The manager routes every non-API message of this type to its local
 * handlers and derives the sync signature from the uuid returned here.
 */
public interface VCenterMessage {
    String getVCenterUuid();
}
