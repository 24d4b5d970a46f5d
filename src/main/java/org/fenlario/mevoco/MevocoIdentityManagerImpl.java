/*
 * Gives accounts a fixed set of default policies. On start it reads a JSON list of predefined
 * policies from the classpath and checks it. It then, in one transaction, adds to every account
 * that already owns at least one policy any predefined policy it lacks by name. After each account
 * is created, it persists one policy per predefined entry for that account, each with an ownership
 * record. The predefined list is shared state: start must run before afterCreateAccount, or the
 * loop iterates a null list.
 */
package org.fenlario.mevoco;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.commons.io.FileUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.jpa.aspectj.JpaExceptionTranslatorAspect;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginDSL;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Component;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AfterCreateAccountExtensionPoint;
import org.fenlario.header.identity.AfterCreateUserExtensionPoint;
import org.fenlario.header.identity.PolicyInventory;
import org.fenlario.header.identity.PolicyVO;
import org.fenlario.header.identity.UserInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.path.PathUtil;

public class MevocoIdentityManagerImpl implements MevocoIdentityManager, AfterCreateAccountExtensionPoint,
        AfterCreateUserExtensionPoint, Component {
    private static final CLogger logger = Utils.getLogger(MevocoIdentityManagerImpl.class);

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Resolved on the classpath, not the working directory, by PathUtil.findFileOnClassPath.
     */
    private static final String PREDEFINED_POLICY_FILE_PATH = "mevoco/predefinedAccountPolicy.json";
    /**
     * Null until loadPredefinedPolicy assigns it during start; both persistence bodies iterate it.
     */
    private List<PredefinedPolicy> predefinedPolicies;

    /**
     * These static parts are handed to the transaction advice with each call. They are assigned in
     * ajc$preClinit, from the static initializer, so they exist before any instance is used.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Registers this class against three extension points (Component, after-create-account,
     * after-create-user), so the plugin loader calls start/stop and the two hooks.
     */
    public MevocoIdentityManagerImpl() {
        PluginDSL.PluginDefinition definition = new PluginDSL.PluginDefinition(MevocoIdentityManagerImpl.class);
        definition.newExtension().extensionClass(Component.class);
        definition.newExtension().extensionClass(AfterCreateAccountExtensionPoint.class);
        definition.newExtension().extensionClass(AfterCreateUserExtensionPoint.class);
    }

    @Override
    @Transactional
    public void afterCreateAccount(AccountInventory account) {
        // the body runs inside the transaction advice via the around closure
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        // Closure state layout: index 0 is the manager and index 1 the account; AjcClosure1.run
        // reads the account from index 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = account;
        // The advice opens or joins a transaction, calls the closure's run, and so reaches
        // afterCreateAccount_aroundBody0. A RuntimeException from the body comes back out of this
        // call.
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoIdentityManagerImpl$AjcClosure1(os), ajc$tjp_0);
    }

    /**
     * Users get no default policies; only accounts do.
     */
    @Override
    public void afterCreateUser(UserInventory user) {
        // do nothing
    }

    private void loadPredefinedPolicy() throws IOException {
        File policyFile = PathUtil.findFileOnClassPath(PREDEFINED_POLICY_FILE_PATH);
        // Reads the whole file into one string. A missing resource or read failure surfaces as an
        // IOException, which start wraps.
        String jsonstr = FileUtils.readFileToString(policyFile);
        // The list is assigned before validation, so a failed check leaves the unchecked entries
        // in the field.
        predefinedPolicies = JSONObjectUtil.toCollection(jsonstr, ArrayList.class, PredefinedPolicy.class);

        // Each error message starts with the file's absolute path, so a bad entry can be traced to
        // the exact file.
        String ERROR_INFO = String.format("invalid predefined account polices in %s", policyFile.getAbsolutePath());

        for (PredefinedPolicy p : predefinedPolicies) {
            // Only lengths above 255 are rejected; a 255-character name passes and a 256-character
            // name throws.
            if (p.getName().length() > 255) {
                throw new IllegalArgumentException(
                        String.format("%s. The policy name[%s] must be less than 255 characters",
                                ERROR_INFO, p.getName()));
            }

            for (PolicyInventory.Statement s : p.getStatements()) {
                if (s.getName().length() > 255) {
                    throw new IllegalArgumentException(
                            String.format("%s. [policy: %s, statement:%s]: 'name' must be less than 255 characters",
                                    ERROR_INFO, p.getName(), s.getName()));
                }

                // Checks run in a fixed order and stop at the first failure, so one exception
                // reports one problem.
                if (s.getEffect() == null) {
                    throw new IllegalArgumentException(
                            String.format("%s. [policy: %s, statement:%s]: 'effect' cannot be null",
                                    ERROR_INFO, p.getName(), s.getName()));
                }

                // The null check must come before isEmpty, or a missing 'actions' field would
                // throw a NullPointerException instead of this message.
                if (s.getActions() == null) {
                    throw new IllegalArgumentException(
                            String.format("%s. [policy: %s, statement:%s]: 'actions' cannot be null",
                                    ERROR_INFO, p.getName(), s.getName()));
                }

                if (s.getActions().isEmpty()) {
                    throw new IllegalArgumentException(
                            String.format("%s. [policy: %s, statement:%s]: 'actions' cannot be empty",
                                    ERROR_INFO, p.getName(), s.getName()));
                }
            }
        }
    }

    @Override
    public boolean start() {
        // The load must come before the top-up, because complementMissPolicies reads
        // predefinedPolicies.
        try {
            loadPredefinedPolicy();
            complementMissPolicies();
        } catch (IOException e) {
            // Only IOException is wrapped; an IllegalArgumentException from validation passes
            // through unwrapped and still aborts start.
            throw new CloudRuntimeException(e);
        }

        return true;
    }

    @Transactional
    private void complementMissPolicies() {
        // the body runs inside the transaction advice via the around closure
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        // There is no argument to carry, so the state holds only the manager.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new MevocoIdentityManagerImpl$AjcClosure3(os), ajc$tjp_1);
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * For each predefined entry it builds a PolicyVO with a fresh UUID. The policy's data is the
     * statements serialized to JSON. It persists the policy, then an ownership record linking the
     * account UUID to that policy UUID. Both writes share the caller's transaction. With an empty
     * predefined list nothing is persisted, but the debug line still logs.
     */
    static final void afterCreateAccount_aroundBody0(MevocoIdentityManagerImpl ajc$this, AccountInventory account) {
        for (PredefinedPolicy p : ajc$this.predefinedPolicies) {
            PolicyVO pvo = new PolicyVO();
            pvo.setName(p.getName());
            pvo.setUuid(Platform.getUuid());
            pvo.setAccountUuid(account.getUuid());
            pvo.setData(JSONObjectUtil.toJsonString(p.getStatements()));
            EntityManager entityManager = ajc$this.dbf.getEntityManager();
            try {
                entityManager.persist(pvo);
            } catch (RuntimeException e) {
                // The exception is passed to the JPA translation advice and, if that returns,
                // rethrown. The transaction advice then sees the failure.
                JpaExceptionTranslatorAspect.aspectOf()
                        .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
                throw e;
            }

            EntityManager entityManager1 = ajc$this.dbf.getEntityManager();
            // Built after the policy is persisted, from the policy's UUID, so the record always
            // points at a policy written in the same loop pass.
            AccountResourceRefVO vo = AccountResourceRefVO.newOwn(account.getUuid(), pvo.getUuid(), PolicyVO.class);
            try {
                entityManager1.persist(vo);
            } catch (RuntimeException e) {
                JpaExceptionTranslatorAspect.aspectOf()
                        .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e);
                throw e;
            }
        }

        // Logged once per account, after all its policies are written.
        logger.debug(String.format("create default polices for the new account[uuid: %s, name: %s]",
                account.getUuid(), account.getName()));
    }

    /**
     * Example: account A owns policy p1, and the predefined list is [p1, p2]. A gets p2. Account B
     * owns no policies, so it never enters the map and gets nothing.
     */
    static final void complementMissPolicies_aroundBody2(MevocoIdentityManagerImpl ajc$this) {
        List<PolicyVO> policies = ajc$this.dbf.listAll(PolicyVO.class);
        // Maps each account UUID to the names of the policies it already owns. The grouping is
        // built from every PolicyVO row.
        Map<String, Set<String>> tmp = new HashMap<String, Set<String>>();
        for (PolicyVO pvo : policies) {
            Set<String> pnames = tmp.get(pvo.getAccountUuid());
            if (pnames == null) {
                pnames = new HashSet<String>();
                tmp.put(pvo.getAccountUuid(), pnames);
            }
            pnames.add(pvo.getName());
        }

        for (Map.Entry<String, Set<String>> e : tmp.entrySet()) {
            String accountUuid = e.getKey();
            Set<String> pnames = e.getValue();

            for (PredefinedPolicy p : ajc$this.predefinedPolicies) {
                // Matching is by name only; an existing policy whose statements differ from the
                // predefined one is left as is.
                if (!pnames.contains(p.getName())) {
                    PolicyVO pvo = new PolicyVO();
                    pvo.setName(p.getName());
                    pvo.setUuid(Platform.getUuid());
                    pvo.setAccountUuid(accountUuid);
                    pvo.setData(JSONObjectUtil.toJsonString(p.getStatements()));
                    EntityManager entityManager = ajc$this.dbf.getEntityManager();
                    try {
                        entityManager.persist(pvo);
                    } catch (RuntimeException e1) {
                        JpaExceptionTranslatorAspect.aspectOf()
                                .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e1);
                        throw e1;
                    }

                    EntityManager entityManager1 = ajc$this.dbf.getEntityManager();
                    AccountResourceRefVO vo = AccountResourceRefVO.newOwn(accountUuid, pvo.getUuid(), PolicyVO.class);
                    try {
                        entityManager1.persist(vo);
                    } catch (RuntimeException e1) {
                        JpaExceptionTranslatorAspect.aspectOf()
                                .ajc$afterThrowing$org_springframework_orm_jpa_aspectj_JpaExceptionTranslatorAspect$1$18a1ac9(e1);
                        throw e1;
                    }

                    // Logged per added policy, unlike afterCreateAccount, which logs once per
                    // account.
                    logger.debug(String.format("complement a new policy[%s] to the account[uuid:%s]", pvo.getName(), accountUuid));
                }
            }
        }
    }

    /**
     * Builds the method-execution descriptions of the two transactional methods, for the advice
     * calls made in afterCreateAccount and complementMissPolicies.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoIdentityManagerImpl.java", MevocoIdentityManagerImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "afterCreateAccount", "org.fenlario.mevoco.MevocoIdentityManagerImpl",
                        "org.fenlario.header.identity.AccountInventory", "account", "", "void"), 44);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "complementMissPolicies", "org.fenlario.mevoco.MevocoIdentityManagerImpl", "",
                        "", "", "void"), 107);
    }
}
