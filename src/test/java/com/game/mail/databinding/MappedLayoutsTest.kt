/*
 * Takes every layout key known to the generated DataBinderMapperImpl and inflates each one through
 * DataBindingUtil into a detached FrameLayout parent. It then runs each binding's pending
 * bindings. Every layout that throws or yields a class not ending in BindingImpl is collected, so
 * a single run reports all failures at once.
 */
package com.game.mail.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout of the app's data-binding mapper inflates through DataBindingUtil into its BindingImpl.
 */
@RunWith(RobolectricTestRunner::class)
class MappedLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // sKeys is read by reflection from the mapper's nested lookup class. Its keys are tags
        // like layout/name_0 and its values are layout ids.
        @Suppress("UNCHECKED_CAST")
        val layouts = Class.forName("com.game.mail.DataBinderMapperImpl\$InnerLayoutIdLookup").getField("sKeys").get(null)
            as Map<String, Int>
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val failures = ArrayList<String>()
        for ((tag, layoutId) in layouts) {
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false) }
            val impl = binding.getOrNull()?.javaClass?.simpleName
            // A thrown inflation reports its exception; otherwise the unexpected class name, or
            // null, is reported.
            if (impl == null || !impl.endsWith("BindingImpl")) failures.add("$name: ${binding.exceptionOrNull() ?: impl}")
            else binding.getOrThrow().executePendingBindings()
        }
        assertEquals(emptyList<String>(), failures)
    }
}
