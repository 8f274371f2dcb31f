/*
 * Asks the server to delete the given account; the outcome is ignored.
 */
package com.torronex.bean.dao

import api.HueService

internal class DeleteUserTask(private val account: String) : () -> Unit {
    override fun invoke() {
        HueService.getInstance().deleteAccount(account, DeleteUserCallback())
    }
}
