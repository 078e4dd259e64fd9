// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
