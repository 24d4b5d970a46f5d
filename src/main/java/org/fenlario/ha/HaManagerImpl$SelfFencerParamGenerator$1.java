/*
 * Loads the primary storages attached to one cluster, as inventories, inside a read-only Spring
 * transaction. call passes a closure to the annotation transaction aspect, and that aspect runs
 * callBody inside the transaction. callBody builds a JPQL join of cluster refs and primary
 * storages keyed on the captured cluster uuid, runs the query and converts the entities it gets.
 * Each of its JPA steps sends a RuntimeException through the JPA exception translator aspect
 * before rethrowing it. The static initializer fills in the join-point descriptor that the
 * transaction advice receives.
 */
package org.fenlario.ha;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

class HaManagerImpl$SelfFencerParamGenerator$1 implements Callable<List<PrimaryStorageInventory>> {
   final HaManagerImpl.SelfFencerParamGenerator this$1;
   private final String val$clusterUuid;
   /**
    * Static descriptor of the call execution join point. It is set once, during class
    * initialization, by ajc$preClinit and is passed to the transaction advice on every call.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   HaManagerImpl$SelfFencerParamGenerator$1(HaManagerImpl.SelfFencerParamGenerator generator, String clusterUuid) {
      this.this$1 = generator;
      this.val$clusterUuid = clusterUuid;
   }

   @Transactional(
      readOnly = true
   )
   public List<PrimaryStorageInventory> call() {
      // the query body runs inside the read-only transaction advice
      return (List)AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new HaManagerImpl$SelfFencerParamGenerator$1$AjcClosure1(new Object[]{this}), ajc$tjp_0);
   }

   static final List callBody(HaManagerImpl$SelfFencerParamGenerator$1 self) {
      // The inner join returns only storages that have a ref row whose cluster uuid equals the
      // value bound below.
      String sql = "select ps from PrimaryStorageClusterRefVO ref, PrimaryStorageVO ps where ps.uuid = ref.primaryStorageUuid and ref.clusterUuid = :cuuid";

      TypedQuery createdQuery;
      try {
         createdQuery = self.this$1.this$0.dbf.getEntityManager().createQuery(sql, PrimaryStorageVO.class);
      } catch (RuntimeException e) {
         // The translator advice sees the failure before the rethrow. The same pattern guards each
         // of the three JPA calls.
         JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
         throw e;
      }

      TypedQuery query = createdQuery;

      try {
         query.setParameter("cuuid", self.val$clusterUuid);
      } catch (RuntimeException e) {
         JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
         throw e;
      }

      List resultList;
      try {
         resultList = query.getResultList();
      } catch (RuntimeException e) {
         JpaExceptionTranslatorAspect.aspectOf().ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
         throw e;
      }

      List vos = resultList;
      return PrimaryStorageInventory.valueOf(vos);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("HaManagerImpl.java", HaManagerImpl$SelfFencerParamGenerator$1.class);
      // Records call as a public, parameterless method of this class returning java.util.List,
      // under the method-execution join-point kind.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "org.fenlario.ha.HaManagerImpl$SelfFencerParamGenerator$1", "", "", "", "java.util.List"), 363);
   }

   static {
      ajc$preClinit();
   }
}
