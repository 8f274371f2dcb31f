/*
 * Pairs a group with its devices, plus mutable selection and expansion flags that both start
 * false.
 */
package com.torronex.bean

class GroupWrapper(val group: Group, val deviceList: List<Device>, var isSelected: Boolean = false, var isExpand: Boolean = false)
