/*
 * Climbs from the owner's class through its superclasses and checks the type arguments of each
 * generic superclass. It returns the first argument that is a ViewModel class and throws if none
 * exists.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * Finds the ViewModel class that a screen names as a type argument of its generic base class.
 */
object ViewModelClassResolver {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModelClass(owner: Any): Class<VM> {
        var type = owner.javaClass.genericSuperclass
        var cls: Class<*>? = owner.javaClass
        while (cls != null) {
            if (type is ParameterizedType) {
                // Only a plain Class argument is accepted, so type variables and nested generics
                // are skipped. The nearest superclass takes precedence over those further up.
                for (argument in type.actualTypeArguments) {
                    if (argument is Class<*> && ViewModel::class.java.isAssignableFrom(argument)) {
                        return argument as Class<VM>
                    }
                }
            }
            cls = cls.superclass
            type = cls?.genericSuperclass
        }
        throw IllegalArgumentException("No ViewModel type argument on ${owner.javaClass.name}")
    }
}
