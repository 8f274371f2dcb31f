package kc

/**
 * The actions of a device's effect list; EffectFragment implements it. The screen's handlers
 * (activate, add, edit, delete) are those of its adapter's EffectListener.
 */
interface EffectActions
