/*
 * Defines the two logic operators, each carrying its display symbol.
 */
package scene.actions

enum class LogicOperator(val symbol: String) {
    OR("OR"), AND("AND")
}
