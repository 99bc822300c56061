/*
 * Lets a Kotlin lambda serve as a Consumer, passing each accepted value to it.
 */
package io.reactivex.rxkotlin

import selviria.ad.functions.Consumer

internal class ConsumerAdapter(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
  override fun accept(t: Any?) {
    return function(t)
  }
}
