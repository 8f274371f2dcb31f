package response

/**
 * The hub's reply to DELETE_SCENE.
 */
class DeviceCheckResponse : HubReply()
