/*
 * Finds binding classes by listing class files in four classpath directories. It inflates each
 * into a throwaway FrameLayout with an inflater themed by AppTheme and collects one message per
 * failing class: an exception from inflate, a null root, or a data binding's public final view
 * fields left null. All messages are reported at once.
 */
package com.torrelia.care.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every binding class in the build inflates its layout under the app theme and binds all of its views (a data binding's view fields are all set). */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Each entry is a package path looked up as a classpath resource; a path that is not found
     * adds no classes.
     */
    private val packages = listOf("app/databinding", "app/databinding2", "ui/binding", "login/ui")

    private fun bindingClasses(): List<Class<*>> = packages.flatMap { dir ->
        val url = javaClass.classLoader!!.getResource(dir) ?: return@flatMap emptyList()
        // Listing files needs the classes to sit in a directory; names with '$' are nested classes
        // and are skipped.
        File(url.toURI()).listFiles()!!.map { it.name }
            .filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && it.declaredMethods.any { m -> m.name == "inflate" } }
            // live_video_main hosts a <fragment> that only its LiveVideoActivity can hold; LiveVideoTest inflates it there.
            .filter { it.simpleName != "LiveVideoMainBinding" }
    }

    /** A data binding's view fields that its layout left empty (a view binding already fails in bind). */
    private fun unbound(binding: ViewBinding): String? {
        if (binding !is ViewDataBinding) return null
        // Walks from the concrete class up to ViewDataBinding, not including it, so fields
        // declared in a generated subclass and in its parent are both checked.
        val empty = generateSequence<Class<*>>(binding.javaClass) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { Modifier.isPublic(it.modifiers) && Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) }
            .filter { View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type) }
            .filter { it.get(binding) == null }.map { it.name }.toList()
        // Null means this binding passed, and mapNotNull then drops it.
        return if (empty.isEmpty()) null else "${binding.javaClass.name}: no view for ${empty.joinToString()}"
    }

    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        // The SDK's views read the application that the app's start hands to the SDK.
        ApplicationProxy.application = RuntimeEnvironment.getApplication()
        // The themed context lets layouts that read theme attributes resolve them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        val failures = classes.mapNotNull { type ->
            val parent = FrameLayout(context)
            try {
                val methods = type.declaredMethods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
                // Prefers the three-argument inflate with attach set to false, which gives the
                // layout its parent's params without adding it. Otherwise it uses the two-argument
                // form that a merge-rooted layout's binding declares.
                val binding = methods.firstOrNull { it.parameterTypes.size == 3 && it.parameterTypes[2] == Boolean::class.java }
                    ?.invoke(null, inflater, parent, false)
                    ?: methods.first { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                        .invoke(null, inflater, parent)
                // A missing root is reported first; otherwise the data-binding field check gives
                // the result.
                if ((binding as ViewBinding).root == null) "${type.name}: no root" else unbound(binding)
            } catch (e: InvocationTargetException) {
                "${type.name}: ${e.targetException}, caused by ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }
        // Guards against a silent pass when no directory was found, since an empty class list
        // gives no failures.
        assertTrue("no binding classes found", classes.isNotEmpty())
        // The message counts the failures against all classes, e.g. "2 of 40 bindings fail:",
        // followed by one line per failure.
        assertTrue(failures.joinToString("\n", "${failures.size} of ${classes.size} bindings fail:\n"), failures.isEmpty())
    }
}
