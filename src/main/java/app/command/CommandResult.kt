package app.command

import response.HubReply

/**
 * The hub's reply to EVENT_TRIGGER_STATUS.
 */
class CommandResult : HubReply()
