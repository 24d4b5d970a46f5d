/*
 * Lists the UUIDs of hosts attached to this primary storage that are Connected and have at least a
 * given amount of available physical capacity. call runs inside a read-only transaction by handing
 * a CapacityHostQueryClosure to the transaction aspect's around advice. That closure calls
 * queryHostUuids, which builds and runs the JPA query. Each JPA call there reports a
 * RuntimeException to the JPA exception translator aspect before rethrowing it.
 */
package org.fenlario.storage.primary.zses;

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
import org.fenlario.header.host.HostStatus;

class CapacityHostQuery implements Callable<List<String>> {

	// join point metadata handed to the transaction aspect
	private static JoinPoint.StaticPart callStaticPart;

	static {
		// Runs once at class load, so callStaticPart is set before any call passes it to the
		// advice.
		initStaticParts();
	}

	final ZsesPrimaryStorageBase storage;
	/**
	 * Threshold compared with >= against each host's availablePhysicalCapacity, so a host with
	 * exactly this much free space is included.
	 */
	private final long imageActualSize;

	CapacityHostQuery(ZsesPrimaryStorageBase storage, long imageActualSize) {
		this.storage = storage;
		this.imageActualSize = imageActualSize;
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	@Override
	public List<String> call() {
		AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
		// The closure state carries this instance, and CapacityHostQueryClosure casts args[0] back
		// to CapacityHostQuery.
		Object[] state = new Object[] { this };
		return (List<String>) aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
				new CapacityHostQueryClosure(state), callStaticPart);
	}

	static final List<String> queryHostUuids(CapacityHostQuery query) {
		String sql = "select h.hostUuid" +
				" from LocalStorageHostRefVO h, HostVO host" +
				" where h.primaryStorageUuid = :puuid" +
				" and h.hostUuid = host.uuid" +
				" and host.status = :hstatus" +
				" and h.availablePhysicalCapacity >= :availablePhysicalCapacity";
		EntityManager entityManager = query.storage.dbf.getEntityManager();
		TypedQuery<String> q;
		try {
			q = entityManager.createQuery(sql, String.class);
		} catch (RuntimeException e) {
			JpaExceptionTranslatorAspect.aspectOf()
					.ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
			throw e;
		}
		String uuid = query.storage.self.getUuid();
		try {
			q.setParameter("puuid", uuid);
		} catch (RuntimeException e) {
			JpaExceptionTranslatorAspect.aspectOf()
					.ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
			throw e;
		}
		try {
			q.setParameter("hstatus", HostStatus.Connected);
		} catch (RuntimeException e) {
			JpaExceptionTranslatorAspect.aspectOf()
					.ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
			throw e;
		}
		try {
			// Example: with imageActualSize 10, a host with availablePhysicalCapacity 10 matches
			// and one with 9 does not.
			q.setParameter("availablePhysicalCapacity", query.imageActualSize);
		} catch (RuntimeException e) {
			JpaExceptionTranslatorAspect.aspectOf()
					.ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
			throw e;
		}
		try {
			// Per JPA, yields an empty list rather than null when no host qualifies.
			return q.getResultList();
		} catch (RuntimeException e) {
			JpaExceptionTranslatorAspect.aspectOf()
					.ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
			throw e;
		}
	}

	/**
	 * Builds the static join point describing the execution of call, which call hands to the
	 * transaction advice.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("ZsesPrimaryStorageBase.java", CapacityHostQuery.class);
		callStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "call", "org.fenlario.storage.primary.zses.CapacityHostQuery", "", "",
				"", "java.util.List"), 203);
	}
}
