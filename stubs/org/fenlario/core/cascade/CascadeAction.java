// Stand-in for the host's CascadeAction: what a cascade does (its action code) and who caused it:
// the root issuer (the resource the cascade started from) and the parent issuer (the resource whose
// cascade reached this one), each with its context (usually the records concerned).
package org.fenlario.core.cascade;

public class CascadeAction {
    private String actionCode;
    private String rootIssuer;
    private Object rootIssuerContext;
    private String parentIssuer;
    private Object parentIssuerContext;

    public CascadeAction() {
    }

    public CascadeAction(String actionCode, String issuer, Object context) {
        this.actionCode = actionCode;
        this.rootIssuer = issuer;
        this.rootIssuerContext = context;
        this.parentIssuer = issuer;
        this.parentIssuerContext = context;
    }

    public CascadeAction copy() {
        CascadeAction a = new CascadeAction();
        a.actionCode = actionCode;
        a.rootIssuer = rootIssuer;
        a.rootIssuerContext = rootIssuerContext;
        a.parentIssuer = parentIssuer;
        a.parentIssuerContext = parentIssuerContext;
        return a;
    }

    public boolean isActionCode(String... codes) {
        for (String c : codes) {
            if (c.equals(actionCode)) {
                return true;
            }
        }
        return false;
    }

    public String getActionCode() {
        return actionCode;
    }

    public CascadeAction setActionCode(String actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public String getRootIssuer() {
        return rootIssuer;
    }

    public CascadeAction setRootIssuer(String rootIssuer) {
        this.rootIssuer = rootIssuer;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRootIssuerContext() {
        return (T) rootIssuerContext;
    }

    public CascadeAction setRootIssuerContext(Object rootIssuerContext) {
        this.rootIssuerContext = rootIssuerContext;
        return this;
    }

    public String getParentIssuer() {
        return parentIssuer;
    }

    public CascadeAction setParentIssuer(String parentIssuer) {
        this.parentIssuer = parentIssuer;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParentIssuerContext() {
        return (T) parentIssuerContext;
    }

    public CascadeAction setParentIssuerContext(Object parentIssuerContext) {
        this.parentIssuerContext = parentIssuerContext;
        return this;
    }
}
