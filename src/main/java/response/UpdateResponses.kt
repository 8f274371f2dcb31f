package response

/** The firmware-update replies as the update screen names them (`05 01 01` and `05 01 02`). */
typealias UpdateComplete = mesh.source.ColorSource
typealias UpdateFailed = mesh.source.SceneSource
