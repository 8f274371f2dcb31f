/*
 * Bundles an effect with its step list; isAddMore is false unless passed.
 */
package com.torronex.bean

class EffectWrapper(val effect: Effect, val effectStepList: List<EffectStep>, val isAddMore: Boolean = false)
