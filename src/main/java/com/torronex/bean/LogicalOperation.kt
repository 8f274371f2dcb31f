/*
 * Ways of joining automation conditions; value is the string stored in
 * Automation.logicalOperation.
 */
package com.torronex.bean

enum class LogicalOperation(val value: String) {
    OR("OR"),
    AND("AND")
}
