/*
 * AspectJ around closure that runs the attached-cluster factory lookup body on the
 * ZsesPrimaryStorageBase in the first passed value and hands its result back to the advice.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$AjcClosure7 extends AroundClosure { 
public ZsesPrimaryStorageBase$AjcClosure7 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    return ZsesPrimaryStorageBase.getAllFactoriesForAttachedClusters_aroundBody6((ZsesPrimaryStorageBase) _vals[ 0 ]);
}}
