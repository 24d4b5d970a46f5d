package org.fenlario.header.storageDevice;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A SCSI LUN seen by hosts.
 */
@Entity
@Table
public class ScsiLunVO extends LunAO {
}
