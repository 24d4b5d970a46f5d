/*
 * Runs a read-only JPA query that returns the images referenced by any of the given backup storage
 * uuids. It joins ImageVO to ImageBackupStorageRefVO and groups by image uuid, so an image held on
 * several of those storages comes back once. The enclosing extension constructs it with its own
 * parent and calls call() directly.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.concurrent.Callable;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.header.image.ImageVO;

class VCenterCascadeAddOnExtensionPoint$4$2 implements Callable<List<ImageVO>> {
    /**
     * Keeps the parent so call() can reach the database facade through parent.outer.dbf.
     */
    VCenterCascadeAddOnExtensionPoint$4$2(VCenterCascadeAddOnExtensionPoint$4 parent, List bsUuids) {
        this.parent = parent;
        this.bsUuids = bsUuids;
    }

    @Transactional(readOnly = true)
    public List<ImageVO> call() {
        // The join on img.uuid = ref.imageUuid keeps only images with a reference row on one of
        // the listed storages.
        return (List<ImageVO>) parent.outer.dbf.getEntityManager().createQuery(
                "select img from ImageVO img, ImageBackupStorageRefVO ref " +
                        "where ref.backupStorageUuid in (:bsUuids) " +
                        "and img.uuid = ref.imageUuid " +
                        "group by img.uuid", ImageVO.class).
                setParameter("bsUuids", bsUuids).getResultList();
    }

    final VCenterCascadeAddOnExtensionPoint$4 parent;

    /**
     * Raw list of backup storage uuids, bound to the :bsUuids parameter.
     */
    private final List bsUuids;

}
