/*
 * Results that saveEffect posts, for updates or creates, each succeeded or failed.
 */
package app.addeffect

/**
 * 保存结果状态
 */
sealed class SaveOutcome {
    object Updated : SaveOutcome()
    object UpdateFailed : SaveOutcome()
    object Created : SaveOutcome()
    object CreateFailed : SaveOutcome()
}
