// Stand-in for the host's system tag record.
package org.fenlario.header.tag;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class SystemTagVO extends TagAO {
    @Column
    private boolean inherent;

    public boolean isInherent() {
        return inherent;
    }

    public void setInherent(boolean inherent) {
        this.inherent = inherent;
    }
}
