/*
 * A Callable that loads the VMs tied to a set of host uuids inside a read-only transaction. call()
 * hands the real work to Spring's AnnotationTransactionAspect around advice, wrapped in a closure
 * that invokes call_aroundBody0. That body gets an EntityManager from the outer object's dbf,
 * builds a JPQL query, binds the uuid list and returns the matches. Each JPA step routes a
 * RuntimeException through the JPA exception translation advice before rethrowing it. The static
 * join point is built once when the class loads.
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
import org.fenlario.header.vm.VmInstanceVO;

class VCenterCascadeAddOnExtensionPoint$1$4 implements Callable<List<VmInstanceVO>> {
              /**
               * Enclosing instance; the body reaches dbf through its this$0.
               */
              final VCenterCascadeAddOnExtensionPoint$1 outer;

              /**
               * Raw list bound to both :hostUuids occurrences in the query.
               */
              private final List hostUuids;

              /**
               * Describes the execution of call() and is passed to the transaction advice on every
               * call; it must be set before call() runs, which the static initializer ensures.
               */
              private static JoinPoint.StaticPart callJoinPoint;

              static {
                initJoinPoints();
              }

              VCenterCascadeAddOnExtensionPoint$1$4(VCenterCascadeAddOnExtensionPoint$1 outer, List hostUuids) {
                this.outer = outer;
                this.hostUuids = hostUuids;
              }

              @Override
              @Transactional(readOnly = true)
              public List<VmInstanceVO> call() {
                // The closure's state holds only this, and the advice decides when, and inside
                // which transaction, the body runs.
                AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
                Object[] state = new Object[]{this};
                return (List<VmInstanceVO>) aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                        new VCenterCascadeAddOnExtensionPoint$1$4$AjcClosure1(state), callJoinPoint);
              }

              static final List<VmInstanceVO> call_aroundBody0(VCenterCascadeAddOnExtensionPoint$1$4 callable) {
                EntityManager entityManager = callable.outer.this$0.dbf.getEntityManager();
                TypedQuery<VmInstanceVO> q;
                try {
                  // A VM matches if its current host is listed, or if it has no current host and
                  // its last host is listed. With list [h1], a VM with hostUuid null and
                  // lastHostUuid h1 matches, but one with hostUuid h2 and lastHostUuid h1 does
                  // not.
                  q = entityManager.createQuery("select vm from VmInstanceVO vm where vm.hostUuid in (:hostUuids) or (vm.hostUuid is null and vm.lastHostUuid in (:hostUuids))", VmInstanceVO.class);
                } catch (RuntimeException e) {
                  // The translation advice sees the exception first; if it returns normally, the
                  // original exception is rethrown.
                  JpaExceptionTranslatorAspect.aspectOf()
                          .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
                  throw e;
                }
                try {
                  // The same list fills both uses of the named parameter.
                  q.setParameter("hostUuids", callable.hostUuids);
                } catch (RuntimeException e) {
                  JpaExceptionTranslatorAspect.aspectOf()
                          .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
                  throw e;
                }
                try {
                  // Runs the query inside the transaction the advice opened, so the entities come
                  // from that EntityManager.
                  return q.getResultList();
                } catch (RuntimeException e) {
                  JpaExceptionTranslatorAspect.aspectOf()
                          .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
                  throw e;
                }
              }

              /**
               * Builds the method-execution join point for call(), which has no parameters and
               * returns java.util.List.
               */
              private static void initJoinPoints() {
                Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint.java",
                        VCenterCascadeAddOnExtensionPoint$1$4.class);
                callJoinPoint = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "call", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1$4",
                                "", "", "", "java.util.List"), 254);
              }
}
