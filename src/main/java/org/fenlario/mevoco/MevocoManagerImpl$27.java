package org.fenlario.mevoco;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.utils.CollectionDSL;

class MevocoManagerImpl$27 implements Callable<List<ImageInventory>>
{
    final MevocoManagerImpl manager;
    private final String hostUuid;
    /**
     * Set by ajc$preClinit in the static initializer before any call. It is the join point passed
     * to the transaction aspect.
     */
    private static JoinPoint.StaticPart callJoinPoint;
    @Transactional(readOnly = true)
    @Override
    public List<ImageInventory> call()
    {
        return (List<ImageInventory>) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new MevocoManagerImpl$27$AjcClosure1(new Object[]{this}), MevocoManagerImpl$27.callJoinPoint);
    }
    static final List call_aroundBody0(final MevocoManagerImpl$27 ajc$this)
    {
        // The subquery excludes any image that has at least one matching cache row, however many
        // such rows exist.
        final String sql = "select img from ImageVO img where img.status = :imgStatus and img.mediaType in (:mtypes) and img.uuid not in (select c.imageUuid from ImageCacheVO c where c.installUrl like :url)";
        final EntityManager entityManager = ajc$this.manager.dbf.getEntityManager();
        final TypedQuery<ImageVO> q;
        try
        {
            q = entityManager.createQuery(sql, ImageVO.class);
        }
        catch (final RuntimeException e)
        {
            JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        try
        {
            q.setParameter("imgStatus", ImageStatus.Ready);
        }
        catch (final RuntimeException e)
        {
            JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        final String url = String.format("%%hostUuid://%s%%", ajc$this.hostUuid);
        try
        {
            q.setParameter("url", url);
        }
        catch (final RuntimeException e)
        {
            JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        // Only these two media types are bound to :mtypes, so images of other media types are
        // never returned.
        final List<ImageConstant.ImageMediaType> mediaTypes = CollectionDSL.list(new ImageConstant.ImageMediaType[] { ImageConstant.ImageMediaType.RootVolumeTemplate, ImageConstant.ImageMediaType.ISO });
        try
        {
            q.setParameter("mtypes", mediaTypes);
        }
        catch (final RuntimeException e)
        {
            JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        final List<ImageVO> vos;
        try
        {
            vos = q.getResultList();
        }
        catch (final RuntimeException e)
        {
            JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
            throw e;
        }
        // The matched ImageVO rows are converted to inventories before the transaction advice
        // finishes.
        return ImageInventory.valueOf(vos);
    }
    private static void ajc$preClinit() {
        final Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$27.class);
        // Describes the execution of call on this class with a java.util.List return type.
        callJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "org.fenlario.mevoco.MevocoManagerImpl$27", "", "", "", "java.util.List"), 805);
    }
    static {
        ajc$preClinit();
    }
    /**
     * hostUuid is fixed at construction and only used to build the LIKE pattern.
     */
    MevocoManagerImpl$27(final MevocoManagerImpl manager_, final String hostUuid_) {
        super();
        this.manager = manager_;
        this.hostUuid = hostUuid_;
    }
}
