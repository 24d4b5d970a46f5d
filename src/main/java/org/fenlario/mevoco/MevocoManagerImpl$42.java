/*
 * Returns the images a host could still cache: Ready root-volume templates and ISOs that have no
 * image cache row whose installUrl names that host. call() hands a closure to the Spring
 * AnnotationTransactionAspect around advice together with a method-execution join point, so the
 * query runs in a read-only transaction. The closure in turn runs queryImages, which builds the
 * JPQL query, binds its three parameters and converts the rows to ImageInventory objects.
 */
package org.fenlario.mevoco;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionDSL;

class MevocoManagerImpl$42
implements Callable<List<ImageInventory>> {
    final MevocoManagerImpl manager;
    /**
     * Host whose cache entries are excluded, embedded into the LIKE pattern.
     */
    private final String hostUuid;
    private static JoinPoint.StaticPart callJoinPoint;

    static {
        MevocoManagerImpl$42.ajc$preClinit();
    }

    MevocoManagerImpl$42(MevocoManagerImpl mevocoManagerImpl, String string) {
        this.manager = mevocoManagerImpl;
        this.hostUuid = string;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$42.class);
        // The join point describes execution of the public no-argument call() returning
        // java.util.List, and it is passed to the transaction advice on each call.
        callJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "org.fenlario.mevoco.MevocoManagerImpl$42", "", "", "", "java.util.List"), 1357);
    }

    // images that are ready but not yet cached on the host
    static final List queryImages(MevocoManagerImpl$42 mevocoManagerImpl$42) {
        // Any cache row for an image whose installUrl matches the pattern excludes that image,
        // even if other rows for it exist.
        String string = "select img from ImageVO img where img.status = :imgStatus and img.mediaType in (:mtypes) and img.uuid not in (select c.imageUuid from ImageCacheVO c where c.installUrl like :url)";
        TypedQuery<ImageVO> typedQuery = mevocoManagerImpl$42.manager.dbf.getEntityManager().createQuery(string, ImageVO.class);
        typedQuery.setParameter("imgStatus", ImageStatus.Ready);
        typedQuery.setParameter("url", String.format("%%hostUuid://%s%%", mevocoManagerImpl$42.hostUuid));
        // Only root-volume templates and ISOs are considered; other media types never appear in
        // the result.
        typedQuery.setParameter("mtypes", CollectionDSL.list(ImageConstant.ImageMediaType.RootVolumeTemplate, ImageConstant.ImageMediaType.ISO));
        List<ImageVO> list = typedQuery.getResultList();
        // If nothing matches, the result list is converted as is.
        return ImageInventory.valueOf(list);
    }

    @Override
    @Transactional(readOnly=true)
    public List<ImageInventory> call() {
        AbstractTransactionAspect aspectOf = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this};
        // The advice wraps the closure in a read-only transaction and returns its result, which is
        // cast back to a List of ImageInventory.
        return (List)aspectOf.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new MevocoManagerImpl$42$AjcClosure1(args), callJoinPoint);
    }
}
