/*
 * Result values returned by compareWithNow.
 */
package app.util2

enum class DateRelation {
    EQUAL, AFTER, BEFORE
}
