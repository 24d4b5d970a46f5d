/*
 * Loads, as a Callable, the images referenced by any of a given list of backup storage UUIDs. call
 * hands this object, a closure and a static join point to the transaction aspect's around advice,
 * while call_aroundBody0 holds the query itself. The query reaches the entity manager through the
 * enclosing extension instance. The join point is built once, in the static initializer, before
 * any call can run.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.image.ImageVO;

class VCenterCascadeAddOnExtensionPoint$4$5
  implements Callable<List<ImageVO>>
{
  /**
   * Enclosing instance; the entity manager is reached through its outer.dbf chain.
   */
  final VCenterCascadeAddOnExtensionPoint$4 cascadeExtension;
  /**
   * Backup storage UUIDs bound to the IN parameter of the query.
   */
  private final List bsUuids;
  /**
   * Static join point describing execution of call; set by initJoinPoints from the static
   * initializer and passed to the transaction advice on each call.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  
  static
  {
    initJoinPoints();
  }
  
  VCenterCascadeAddOnExtensionPoint$4$5(VCenterCascadeAddOnExtensionPoint$4 cascadeExtension, List bsUuids)
  {
    this.cascadeExtension = cascadeExtension;
    this.bsUuids = bsUuids;
  }
  
  @Transactional(readOnly=true)
  public List<ImageVO> call()
  {
    // the query runs inside a read-only transaction opened by the transaction aspect
    AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
    // The closure state carries only this instance.
    Object[] state = new Object[] { this };
    return (List)aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new VCenterCascadeAddOnExtensionPoint$4$2$AjcClosure1(state), ajc$tjp_0);
  }
  
  static final List call_aroundBody0(VCenterCascadeAddOnExtensionPoint$4$5 callable)
  {
    // JPA exceptions are handed to the translator aspect before being rethrown
    EntityManager entityManager = callable.cascadeExtension.outer.dbf.getEntityManager();
    // Yields one row per matching image and reference pair, so an image linked to storages A and B
    // with bsUuids [A, B] is returned twice.
    String sql = "select img from ImageVO img, ImageBackupStorageRefVO ref where ref.backupStorageUuid in (:bsUuids) and img.uuid = ref.imageUuid";
    TypedQuery query;
    try
    {
      query = entityManager.createQuery(sql, ImageVO.class);
    }
    catch (RuntimeException e)
    {
      JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
      // The same RuntimeException is rethrown unchanged after the aspect sees it, so callers catch
      // the original exception type.
      throw e;
    }
    try
    {
      query.setParameter("bsUuids", callable.bsUuids);
    }
    catch (RuntimeException e)
    {
      JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
      throw e;
    }
    try
    {
      return query.getResultList();
    }
    catch (RuntimeException e)
    {
      JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
      throw e;
    }
  }
  
  private static void initJoinPoints()
  {
    Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint.java", VCenterCascadeAddOnExtensionPoint$4$5.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$4$5", "", "", "", "java.util.List"), 740);
  }
}
