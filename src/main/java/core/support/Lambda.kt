/*
 * Serializable function base with a fixed arity; toString delegates to LambdaRenderer.
 */
package core.support

import java.io.Serializable

abstract class Lambda<out R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String = LambdaRenderer.renderLambdaToString(this)
}
