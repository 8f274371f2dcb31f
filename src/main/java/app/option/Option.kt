package app.option

/**
 * Sealed type with exactly two singleton cases, None and Some.
 */
sealed class Option {
    object None : Option()

    object Some : Option()
}
