/*
 * A LUN entity with only the LunAO columns, kept in its own table.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class LunVO extends LunAO {
}
