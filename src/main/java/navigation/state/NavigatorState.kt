package navigation.state

import android.os.Bundle
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a back stack of [NavBackStackEntry]s together with the set of
 * entries that are currently in transition.
 *
 * See [createBackStackEntry] for how entries are created.
 */
internal abstract class NavigatorState {
    /**
     * Fair lock, so waiting threads acquire it in arrival order. Only back stack writes take it.
     */
    private val lock = ReentrantLock(true)
    private val backStackFlow = MutableStateFlow<List<NavBackStackEntry>>(listOf())
    private val transitionsFlow = MutableStateFlow<Set<NavBackStackEntry>>(setOf())

    private var visible = false

    /**
     * The back stack of [NavBackStackEntry]s under the control of this state.
     */
    val backStack: StateFlow<List<NavBackStackEntry>> = backStackFlow.asStateFlow()

    /**
     * The set of [NavBackStackEntry]s that are currently in transition.
     */
    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> = transitionsFlow.asStateFlow()

    /**
     * Visibility flag of this state.
     */
    var isVisible: Boolean
        get() = visible
        set(value) {
            // Setting this emits nothing, and neither flow changes.
            visible = value
        }

    /**
     * Create a [NavBackStackEntry] from the given [NavDestination].
     *
     * @param destination destination from where to retrieve the state
     * @param arguments navigation arguments to associate with the destination
     * @return a new [NavBackStackEntry]
     */
    abstract fun createBackStackEntry(
        destination: NavDestination,
        arguments: Bundle?
    ): NavBackStackEntry

    /**
     * Adds [entry] to [transitionsInProgress].
     *
     * @param entry The [NavBackStackEntry] that starts a transition
     */
    open fun push(entry: NavBackStackEntry) {
        // += assigns a new set, so the flow emits. Adding an entry that is already present gives
        // an equal set, and StateFlow skips equal values.
        transitionsFlow.value += entry
    }

    /**
     * Replaces the last entry in the [backStack] that has the same id as
     * [backStackEntry].
     *
     * @param backStackEntry The [NavBackStackEntry] to replace in the [backStack]
     */
    open fun replace(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            // The list is copied, changed and then reassigned, so earlier snapshots are never
            // modified.
            val mutableBackStack = backStack.value.toMutableList()
            // Matching is by id, not equality; if ids repeat, the last match is replaced.
            val index = mutableBackStack.indexOfLast {
                it.id == backStackEntry.id
            }
            mutableBackStack[index] = backStackEntry
            backStackFlow.value = mutableBackStack
        }
    }

    /**
     * Removes the entry with the same id as [backStackEntry] and [backStackEntry]
     * itself from [transitionsInProgress], then puts [backStackEntry] in its
     * place on the [backStack].
     *
     * @param backStackEntry the entry that takes the place of the old one
     * @throws NoSuchElementException if no entry on the back stack has the same id
     *
     * @see [markTransitionComplete]
     */
    open fun pop(backStackEntry: NavBackStackEntry) {
        // This throws before any transition is touched when no entry has this id.
        val poppedEntry = backStack.value.last {
            it.id == backStackEntry.id
        }
        // Both instances are removed because the old entry and its replacement share an id but may
        // be distinct objects.
        transitionsFlow.value = transitionsFlow.value - poppedEntry - backStackEntry
        replace(backStackEntry)
    }

    /**
     * Keeps only the entries that come before [popUpTo] on the back stack;
     * [popUpTo] and everything above it are removed.
     *
     * @param popUpTo the first entry to remove
     * @param inclusive not used here
     */
    open fun popUpToInternal(
        popUpTo: NavBackStackEntry,
        inclusive: Boolean
    ) {
        lock.withLock {
            val newBackStack = mutableListOf<NavBackStackEntry>()
            // Copy entries until popUpTo is reached
            for (entry in backStackFlow.value) {
                // Matching uses equals; if nothing matches, the whole stack is kept.
                if (entry == popUpTo) {
                    break
                }
                newBackStack.add(entry)
            }
            // Example: stack [A, B, C] with popUpTo B becomes [A].
            backStackFlow.value = newBackStack
        }
    }

    /**
     * Removes [popUpTo] and the last entry below it from [transitionsInProgress]
     * and then pops the back stack up to [popUpTo].
     *
     * @param popUpTo the entry being popped up to
     * @param inclusive passed on to [popUpToInternal]
     *
     * @see [markTransitionComplete]
     */
    open fun popUpTo(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // Nothing to do when popUpTo is in transition but no longer on the back stack
        if (transitionsFlow.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }
        ) {
            // These checks use identity (===), so an equal but distinct instance does not return
            // early.
            return
        }
        transitionsFlow.value -= popUpTo
        // The last entry below popUpTo also leaves the transitions
        val lastInList = backStack.value.findLast { entry ->
            entry != popUpTo &&
                backStack.value.lastIndexOf(entry) < backStack.value.lastIndexOf(popUpTo)
        }
        // Example: stack [A, B, C], popUpTo C removes B from transitions. With popUpTo A, or an
        // entry not on the stack, lastInList is null.
        if (lastInList != null) {
            transitionsFlow.value -= lastInList
        }
        // The back stack is trimmed only after transitions are updated.
        popUpToInternal(popUpTo, inclusive)
    }

    /**
     * Removes [entry] from [transitionsInProgress].
     *
     * @param entry The transition that is no longer in progress
     *
     * @see [pop]
     * @see [popUpTo]
     */
    open fun markTransitionComplete(entry: NavBackStackEntry) {
        // Removing an absent entry gives an equal set, so nothing is emitted.
        transitionsFlow.value -= entry
    }

    /**
     * Removes [backStackEntry] from the [backStack].
     *
     * @param backStackEntry The entry to remove
     */
    open fun removeEntry(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            // Minus on a List drops only the first element equal to the entry.
            backStackFlow.value = backStackFlow.value - backStackEntry
        }
    }

    /**
     * Removes the top entry and [backStackEntry] from [transitionsInProgress]
     * and then removes [backStackEntry] from the [backStack].
     */
    open fun markEntryPopped(backStackEntry: NavBackStackEntry) {
        // Nothing to do when the entry is both in transition and on the back stack
        if (transitionsFlow.value.any { it === backStackEntry } &&
            backStack.value.any { it === backStackEntry }
        ) {
            return
        }
        // The top entry leaves the transitions whether or not it is backStackEntry; an empty stack
        // skips this.
        backStack.value.lastOrNull()?.let { topEntry ->
            transitionsFlow.value -= topEntry
        }
        transitionsFlow.value -= backStackEntry
        // removeEntry takes the lock; the transition updates above run without it.
        removeEntry(backStackEntry)
    }
}
