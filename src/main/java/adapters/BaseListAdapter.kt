package adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * The device lists (DeviceListAdapter) build on this plain RecyclerView adapter.
 */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
