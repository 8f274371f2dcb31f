package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapters of the device-type pickers build on this plain RecyclerView adapter.
 */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
