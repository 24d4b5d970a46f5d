/*
 * AspectJ around closure: when the advice proceeds, it runs the capacity-return body on the
 * ZsesPrimaryStorageBase in the first passed value, with a string and an unboxed long from stored
 * state.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZsesPrimaryStorageBase$AjcClosure3 extends AroundClosure { 
public ZsesPrimaryStorageBase$AjcClosure3 (Object[] _vals) { super(_vals); }
public Object run(Object[] _vals) { Object[] _state = super.state;
    ZsesPrimaryStorageBase.returnStorageCapacityToHost_aroundBody2((ZsesPrimaryStorageBase) _vals[ 0 ], (String) _state[ 1 ], Conversions.longValue( _state[ 2 ]));
return null; }}
