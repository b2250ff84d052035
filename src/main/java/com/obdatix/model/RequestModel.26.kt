package com.obdatix.model

public class RequestModel {

    private var company_id:String? = null
    private var bus_id:String? = null
    private var ticket_id:String? = null
    private var id: String?=null
    private var is_return:String?=null

    /**
     * Nested rather than inner, so instances can be built without a RequestModel.
     */
    public data class ReturnSeatActionRespo(
        val booked_return_seat_arr: List<Any>,
        val bus_arr: ReturnBusArr,
        val error: Int,
        val error_msg: String,
        val return_bus_type_arr: ReturnBusTypeArr,
        val return_seat_arr: List<ReturnSeatArr>
    )



    /**
     * Times, dates, discount and seat counts are all Strings, so they need parsing before
     * arithmetic or ordering.
     */
    data class ReturnBusArr(
        val arrival_time: String,
        val bus_type_id: String,
        val company_id: String,
        val departure_time: String,
        val discount: String,
        val end_date: String,
        val id: String,
        val recurring: String,
        val route_id: String,
        val set_seats_count: String,
        val start_date: String
    )

    data class ReturnBusTypeArr(
        val company_id: String,
        val id: String,
        val seats_count: String,
        val seats_map: String,
        val status: String
    )



    /**
     * seats_count is typed Any, unlike every other field, so its runtime type must be checked
     * before use.
     */
    data class TicketArrX(
        val bus_id: String,
        val company_id: String,
        val discount: String,
        val from_location_id: String,
        val is_return: String,
        val price: String,
        val seats_count: Any,
        val ticket: String,
        val ticket_id: String,
        val to_location_id: String
    )

}
