package com.obdatix.model

class RequestModel {
    private var bus_id: String? = null
    private var company_id: String? = null
    private var id: String? = null
    private var is_return: String? = null
    private var ticket_id: String? = null

    /**
     * seats_count is typed Any, so it holds whatever value type it was given; callers must check
     * its runtime type before treating it as a number or string.
     */
    data class TicketBusArr(val bus_id: String, val company_id: String, val discount: String, val from_location_id: String, val is_return: String, val price: String, val seats_count: Any, val ticket: String, val ticket_id: String, val to_location_id: String)

    data class SeatActionRespo(val booked_seat_arr: List<String>, val bus_arr: SeatActionBusArr, val bus_type_arr: BusTypeArr, val error: Int, val error_msg: String, val seat_arr: List<SeatActionSeatArr>)

    data class SeatActionBusArr(val arrival_time: String, val bus_type_id: String, val company_id: String, val departure_time: String, val discount: String, val end_date: String, val id: String, val recurring: String, val route_id: String, val set_seats_count: String, val start_date: String)

    /**
     * Here seats_count is a String, unlike TicketBusArr, so it must be parsed before any counting.
     */
    data class BusTypeArr(val company_id: String, val id: String, val seats_count: String, val seats_map: String, val status: String)
}
