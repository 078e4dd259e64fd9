/*
 * Maps integer battery status codes to named states.
 */
package cn.galritra.agv.data.response

enum class BatteryStatus(val code: Int) {
    NONE(0),
    DISCHARGING(1),
    CHARGING(2),
    FULL(3),
    URGENT_CHARGE(4);

    companion object {
        fun fromCode(code: Int): BatteryStatus {
            // An unknown code such as 7 falls back to NONE instead of failing.
            return entries.firstOrNull { it.code == code } ?: NONE
        }
    }
}
