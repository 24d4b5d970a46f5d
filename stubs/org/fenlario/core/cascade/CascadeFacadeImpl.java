// Stand-in for the host's CascadeFacadeImpl (a plain class the boot registers as a bean): finds the
// cascade extensions among the registered beans and those the add-ons give, and runs them depth
// first: the resources under a resource are handled before it, then the resource's own extensions,
// each with the action of the resource above it. The first failure stops the cascade.
package org.fenlario.core.cascade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.EntityType;

import org.fenlario.core.aspect.BackupFailer;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.beans.factory.annotation.Autowired;

public class CascadeFacadeImpl implements CascadeFacade {
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private DatabaseFacade dbf;

    /** One step: an extension-like job run with an action. */
    private interface Step {
        void run(Completion completion);
    }

    @Override
    public void asyncCascade(String actionCode, String issuer, Object context, Completion completion) {
        asyncCascadeFull(actionCode, issuer, context, completion);
    }

    @Override
    public void asyncCascadeFull(String actionCode, String issuer, Object context, Completion completion) {
        CascadeAction action = new CascadeAction(actionCode, issuer, context);
        List<CascadeExtensionPoint> exts = extensions();
        List<Step> steps = childSteps(exts, action, new ArrayList<>());
        List<CascadeExtensionPoint> own = new ArrayList<>();
        for (CascadeExtensionPoint ext : exts) {
            if (issuer.equals(ext.getCascadeResourceName())) {
                own.add(ext);
            }
        }
        steps.addAll(ownSteps(issuer, own, action));
        runSteps(steps.iterator(), completion);
    }

    /** The registered cascade extensions and those the add-ons give for each kind of record of the database. */
    private List<CascadeExtensionPoint> extensions() {
        List<CascadeExtensionPoint> exts = new ArrayList<>(pluginRgty.getExtensionList(CascadeExtensionPoint.class));
        for (CascadeAddOnExtensionPoint a : pluginRgty.getExtensionList(CascadeAddOnExtensionPoint.class)) {
            for (EntityType<?> t : dbf.getEntityManager().getMetamodel().getEntities()) {
                CascadeExtensionPoint ext = a.cascadeAddOn(t.getJavaType().getSimpleName());
                if (ext != null) {
                    exts.add(ext);
                }
            }
        }
        return exts;
    }

    /**
     * The steps of every resource under the parent action's issuer, deepest first: each extension
     * whose edges name the issuer runs with the parent's action, after the resources under its own.
     */
    private List<Step> childSteps(List<CascadeExtensionPoint> exts, CascadeAction parent, List<String> path) {
        List<Step> steps = new ArrayList<>();
        if (path.contains(parent.getParentIssuer())) {
            return steps;
        }
        List<String> sub = new ArrayList<>(path);
        sub.add(parent.getParentIssuer());
        Map<String, List<CascadeExtensionPoint>> matched = new LinkedHashMap<>();
        for (CascadeExtensionPoint ext : exts) {
            List<String> edges = ext.getEdgeNames();
            if (edges == null || !edges.contains(parent.getParentIssuer())) {
                continue;
            }
            CascadeAction child = ext.createActionForChildResource(parent);
            if (child != null) {
                steps.addAll(childSteps(exts, child, sub));
            }
            matched.computeIfAbsent(ext.getCascadeResourceName(), n -> new ArrayList<>()).add(ext);
        }
        matched.forEach((name, origins) -> steps.addAll(ownSteps(name, origins, parent)));
        return steps;
    }

    /** The extensions of one resource: its own (or the branches replacing them). */
    private List<Step> ownSteps(String resourceName, List<CascadeExtensionPoint> origins, CascadeAction action) {
        List<Step> steps = new ArrayList<>();
        List<AsyncBranchCascadeExtensionPoint> branches = new ArrayList<>();
        boolean skipOrigin = false;
        for (AsyncBranchCascadeExtensionPoint b : pluginRgty.getExtensionList(AsyncBranchCascadeExtensionPoint.class)) {
            if (resourceName.equals(b.getCascadeResourceName())) {
                branches.add(b);
                skipOrigin |= b.skipOriginCascadeExtension(action);
            }
        }
        if (!skipOrigin) {
            for (CascadeExtensionPoint ext : origins) {
                steps.add(c -> ext.asyncCascade(action, c));
            }
        }
        for (AsyncBranchCascadeExtensionPoint b : branches) {
            steps.add(c -> b.asyncCascade(action, c));
        }
        return steps;
    }

    private void runSteps(Iterator<Step> it, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        Step step = it.next();
        Completion next = new Completion(completion) {
            @Override
            public void success() {
                runSteps(it, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        };
        try {
            step.run(next);
        } catch (Throwable t) {
            next.fail(BackupFailer.toErrorCode(t));
        }
    }
}
