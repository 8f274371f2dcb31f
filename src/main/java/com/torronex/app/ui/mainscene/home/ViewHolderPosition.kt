package com.torronex.app.ui.mainscene.home

import androidx.recyclerview.widget.RecyclerView

// The row click helpers beside DeviceAdapter read a holder's position under these names.
internal fun RecyclerView.ViewHolder.position() = layoutPosition

internal fun RecyclerView.ViewHolder.itemPosition() = layoutPosition
