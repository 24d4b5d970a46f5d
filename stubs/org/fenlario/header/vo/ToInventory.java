// Stand-in for the host's marker of records that have an inventory form.
package org.fenlario.header.vo;

public interface ToInventory {
}
