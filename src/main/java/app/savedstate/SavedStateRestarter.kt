/*
 * Attaches a SavedStateRegistry to an owner's lifecycle and passes saved bundles into and out of
 * it. The owner must call enable, or performRestore, which enables on first use, while its
 * lifecycle is still INITIALIZED. A restore must come before STARTED.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(private val owner: SavedStateOwner) {
    val registryController: SavedStateRegistry = SavedStateRegistry()
    /**
     * Set only by enable, so performRestore enables the registry only when enable has not run yet.
     */
    private var restored = false

    fun enable() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED){
            throw  IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        registryController.performAttach(lifecycle)
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            enable()
        }
        val lifecycle = owner.lifecycle
        // A bundle that arrives once the owner is STARTED or later is rejected with an exception
        // rather than restored.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registryController.performRestore(savedState);
        } else {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
    }

    fun performSave(outBundle: Bundle) {
        // Writes the registry's current state into the caller's outgoing bundle.
        registryController.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
