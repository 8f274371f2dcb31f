package app.meltetra

/**
 * Outcome of saving a DMX effect, sent by AddMelteTraViewModel.addOrUpdate: a new one Added or
 * Failed, an edited one Updated or Rejected.
 */
sealed class EffectResult {
    object Added : EffectResult()
    object Failed : EffectResult()
    object Updated : EffectResult()
    object Rejected : EffectResult()
}
