// Stand-in for the host's cluster record.
package org.fenlario.header.cluster;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class ClusterVO extends ClusterAO {
}
