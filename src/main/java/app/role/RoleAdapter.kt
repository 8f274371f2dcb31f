package app.role

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter of the Sharing tab's roles; each row shows the role's name in textViewResourceId
 * of the given layout.
 */
class RoleAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    roles: List<ValmeTra>
) : ArrayAdapter<ValmeTra>(context, resource, textViewResourceId, roles)
