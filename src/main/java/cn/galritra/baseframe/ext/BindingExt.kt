package cn.galritra.baseframe.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The first type argument, up the class chain of [obj], that is a subclass of [type].
 */
fun findGenericClass(obj: Any, type: Class<*>): Class<*> {
    var cls: Class<*>? = obj.javaClass
    // The search starts at the object's own class and goes upward, so the nearest class that fixes
    // the argument wins over ones higher up.
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            // Only a concrete Class can match; a type variable such as VB, passed on by a generic
            // base, is skipped.
            if (it is Class<*> && type.isAssignableFrom(it)) return it
        }
        cls = cls.superclass
    }
    // Reached when no class in the chain fixes a matching argument, for example a raw subclass.
    throw IllegalStateException("${obj.javaClass.name} names no ${type.simpleName} type argument")
}

/**
 * Inflates the ViewBinding named by the activity's type arguments.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(activity: Activity): VB =
    findGenericClass(activity, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as VB

/**
 * Inflates the ViewBinding named by the fragment's type arguments.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(
    fragment: Fragment,
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean
): VB = findGenericClass(fragment, ViewBinding::class.java)
    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    .invoke(null, inflater, container, attachToParent) as VB
