/*
 * Loads every VmInstanceVO whose current or last host uuid is in a given list, within a read-only
 * transaction. call passes itself, a closure and a static join point to Spring's
 * AnnotationTransactionAspect around-advice. The advice runs call_aroundBody0, which queries
 * through the entity manager of the enclosing outer object's DatabaseFacade. The join point is
 * built once in the static initializer, so it exists before any call.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.vm.VmInstanceVO;

class VCenterCascadeAddOnExtensionPoint$1$3 implements Callable<List<VmInstanceVO>> {

    final VCenterCascadeAddOnExtensionPoint$1 outer;
    /**
     * Raw list of host uuids, bound to both IN clauses of the query.
     */
    private final List hostUuids;
    /**
     * Describes the execution of call(); shared by all instances and passed to the transaction
     * advice.
     */
    private static JoinPoint.StaticPart executionJoinPoint;

    static {
        initJoinPoints();
    }

    VCenterCascadeAddOnExtensionPoint$1$3(VCenterCascadeAddOnExtensionPoint$1 outer, final List hostUuids) {
        this.outer = outer;
        this.hostUuids = hostUuids;
    }

    @Override
    @Transactional(
            readOnly = true
    )
    public List<VmInstanceVO> call() {
        // The advice returns Object, hence the cast to a raw List.
        return (List) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new VCenterCascadeAddOnExtensionPoint$1$3$AjcClosure1(new Object[]{this}), executionJoinPoint);
    }

    // body of call(), invoked through the transactional around-closure
    static final List call_aroundBody0(VCenterCascadeAddOnExtensionPoint$1$3 callable) {
        // Example: with hostUuids [h1], a VM on h2 whose last host was h1 is included, and so is a
        // VM on h1.
        TypedQuery<VmInstanceVO> q = callable.outer.this$0.dbf.getEntityManager()
                .createQuery("select vm from VmInstanceVO vm where vm.hostUuid in (:hostUuids) or vm.lastHostUuid in (:hostUuids)",
                VmInstanceVO.class);
        // A single named parameter serves both IN clauses, so both conditions always test the same
        // list.
        q.setParameter("hostUuids", callable.hostUuids);
        return q.getResultList();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint.java",
                VCenterCascadeAddOnExtensionPoint$1$3.class);
        executionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "call", "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1$3",
                "", "", "", "java.util.List"), 259);
    }
}
