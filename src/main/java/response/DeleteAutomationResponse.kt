package response

/**
 * The hub's reply to DELETE_EVENT_TRIGGER.
 */
class DeleteAutomationResponse : HubReply()
