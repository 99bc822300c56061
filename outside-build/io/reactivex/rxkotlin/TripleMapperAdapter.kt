/*
 * Lets a three-argument Kotlin lambda serve as a TripleMapper, returning whatever the lambda
 * returns.
 */
package io.reactivex.rxkotlin

import selviria.ad.functions.TripleMapper

internal class TripleMapperAdapter(private val function: (t1: Any?, t2: Any?, t3: Any?) -> Any) : TripleMapper<Any, Any, Any, Any> {
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return function(t1, t2, t3)
    }
}
