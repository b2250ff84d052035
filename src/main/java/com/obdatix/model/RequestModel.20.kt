package com.obdatix.model

/**
 * Every field is nullable and starts as null, so each must be set before use. amount is a String,
 * not a number.
 */
class RequestModel {
    var name: String? = null
    var id: String? = null
    var bus_id: String? = null
    var amount: String? = null



    /**
     * Counts here are Strings, while RoomsPriceStackCheckout uses Ints, so moving values between
     * them needs parsing.
     */
    data class CheckOutRoomArr(
        val adults: String,
        val calendar_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val max_people: String,
        val name: String
    )

    data class RoomsPriceStackCheckout(
        val adults: Int,
        val amount: Int,
        val children: Int,
        val room: Int
    )

    data class PlaceOrderRespo(
        val booking_uuid: String,
        val error: Int,
        val error_msg: String
    )

    data class CheckBusTicketAvailRespo(
        val booked_seat_arr: List<Any>,
        val booking_period: List<BookingPeriod>,
        val bus_arr: List<BusTicketArr>,
        val return_bus_arr: List<RetrunBusTicketArr>,
        val bus_type_arr: List<Any>,
        val error: Int,
        val error_msg: String,
        val from_location: String,
        val seat_arr: List<Any>,
        val selected_seat_arr: List<Any>,
        val ticket_columns: Int,
        val to_location: String
    )

    /**
     * bus_id is an Int here but a String in RequestModel.
     */
    data class BookingPeriod(
        val arrival_time: String,
        val bus_id: Int,
        val departure_time: String
    )
}
