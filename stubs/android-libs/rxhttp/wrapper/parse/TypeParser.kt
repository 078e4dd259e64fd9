// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A parser for the type [types] names: the given type, or, for the no-argument constructor, the
 * type arguments of the subclass's generic superclass (e.g. Foo for object : SomeParser<Foo>()).
 */
abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    protected constructor() {
        val superclass = javaClass.genericSuperclass
        types = (superclass as? ParameterizedType)?.actualTypeArguments
            ?: throw IllegalStateException("${javaClass.name} does not name its type argument")
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}
