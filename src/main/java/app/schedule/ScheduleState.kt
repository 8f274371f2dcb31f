package app.schedule

import com.torronex.bean.Schedule

/**
 * Only Loaded carries a Schedule. Being sealed, a when over it needs no else branch.
 */
sealed class ScheduleState {
    object Loading : ScheduleState() // Represents a loading state
    class Loaded(val schedule: Schedule) : ScheduleState() // Represents a loaded state
    object Ready : ScheduleState() // Represents a ready state
}
