package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

/** The BluFi (with mesh) progress view model under the name its screen and helpers use. */
typealias AddBlueFiProgressViewModel = ProvisionProgressViewModel
