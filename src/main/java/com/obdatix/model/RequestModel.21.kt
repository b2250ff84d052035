package com.obdatix.model

/**
 * The nested BusTicketArr is not an inner class, so callers build it as RequestModel.BusTicketArr
 * without a RequestModel instance, and it never sees these private fields.
 */
class RequestModel {
    private var company_id: String? = null
    private var id: String? = null

    // MODEL CLASS --- BUS MODULE
    data class BusTicketArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val company_name: String,
        val depart_arrive: String,
        val departure_time: String,
        val discount: String,
        val duration: String,
        val end_date: String,
        val from_to: String,
        val hours: Int,
        val id: String,
        val locations: List<Location>,
        val minutes: Int,
        val option_arr: OptionArr,
        val recurring: String,
        val route: String,
        val route_id: String,
        val seat_avail_arr: List<String>,
        val seats_available: Int,
        val seats_map: String,
        val set_seats_count: String,
        val start_date: String,
        val ticket_arr: List<TicketBusArr>

    )

}
