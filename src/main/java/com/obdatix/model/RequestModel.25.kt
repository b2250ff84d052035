package com.obdatix.model

class RequestModel {
    private var company_id: String? = null
    private var deposit: String? = null
    private var id: String? = null
    private var name: String? = null
    private var sub_total: String? = null
    private var tax: String? = null
    private var total: String? = null

    data class MeetPointArr(
        val name: String
    )

    data class DropPointArr(
        val name: String
    )

    data class SelectedSeatArr(
        val name: String,
        val seat_id: Int
    )

    data class SelectedReturnedSeatArr(
        val name: String,
        val seat_id: Int
    )

    /**
     * Each amount is kept twice, as an Int for arithmetic and a _format String for display; change
     * both together.
     */
    data class PriceArr(
        val deposit: Int,
        val deposit_format: String,
        val sub_total: Int,
        val sub_total_format: String,
        val tax: Int,
        val tax_format: String,
        val ticket_arr: List<TicketArr>,
        val total: Int,
        val total_format: String
    )

    /**
     * Every field, including times, dates and set_seats_count, is a String, so callers must parse
     * before comparing or counting.
     */
    data class DetailBusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val departure_time: String,
        val discount: String,
        val duration: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route_id: String,
        val route_title: String,
        val set_seats_count: String,
        val start_date: String
    )
}
