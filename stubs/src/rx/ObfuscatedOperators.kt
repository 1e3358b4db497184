// Stands in for obfuscated names of RxJava 1 operators called on rx.Observable (from RxBinding):
// ꭋ = throttleFirst, ꠔ = debounce, ꭗ = subscribe(onNext). Each hands on to the RxJava 1 operator.
package rx

import java.util.concurrent.TimeUnit

fun <T> Observable<T>.ꭋ(windowDuration: Long, unit: TimeUnit): Observable<T> = throttleFirst(windowDuration, unit)

fun <T> Observable<T>.ꠔ(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)

fun <T> Observable<T>.ꭗ(onNext: (T) -> Unit): Subscription = subscribe { onNext(it) }
