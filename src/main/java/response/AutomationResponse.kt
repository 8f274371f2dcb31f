package response

/**
 * The hub's reply to CREATE_EVENT_TRIGGER or EDIT_EVENT_TRIGGER.
 */
class AutomationResponse : HubReply() {
    /** True when this replies to EDIT_EVENT_TRIGGER ([edit]) or to CREATE_EVENT_TRIGGER (not [edit]). */
    fun matches(edit: Boolean): Boolean =
        command == if (edit) "EDIT_EVENT_TRIGGER_RESPONSE" else "CREATE_EVENT_TRIGGER_RESPONSE"
}
