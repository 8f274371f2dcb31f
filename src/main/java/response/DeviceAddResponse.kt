package response

/** A hub's answer to an add-device command (`ADD_MODBUS_DEVICE_RESPONSE`, status SUCCESS or FAILED). */
typealias DeviceAddResponse = hub.HubResponse
