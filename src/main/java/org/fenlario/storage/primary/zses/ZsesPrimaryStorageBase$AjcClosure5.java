/*
 * AspectJ around closure that runs the by-resource-uuid capacity-return body on the
 * ZsesPrimaryStorageBase in the first passed value, using the string in state slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$AjcClosure5 extends AroundClosure { 
public ZsesPrimaryStorageBase$AjcClosure5 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    ZsesPrimaryStorageBase.returnStorageCapacityToHostByResourceUuid_aroundBody4((ZsesPrimaryStorageBase) _vals[ 0 ], (String) _state[ 1 ]);
return null; }}
