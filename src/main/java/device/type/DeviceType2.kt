/*
 * Device kinds, each tagged with a distinct integer code from 0 to 14 in declaration order.
 */
package device.type

enum class DeviceType2(val code: Int) {
    LIGHT(0),
    CURTAIN(1),
    SOCKET(2),
    SENSOR(3),
    SWITCH(4),
    REMOTE(5),
    SWITCH_1_GANG(6),
    TEMPERATURE_HUMIDITY(7),
    DOOR_SENSOR(8),
    SWITCH_3_GANG(9),
    SWITCH_2_GANG(10),
    ELECTRICITY_METER(11),
    RELAY_2_GANG(12),
    RELAY_4_GANG(13),
    RS485_BOX(14)
}
