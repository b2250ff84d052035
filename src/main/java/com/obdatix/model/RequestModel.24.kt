package com.obdatix.model

class RequestModel {
    private var id: String? = null
    private var is_return: String? = null
    private var name: String? = null

    /**
     * Position and size values are Strings and must be converted before arithmetic.
     */
    data class SeatActionSeatArr(
        val bus_type_id: String,
        val height: String,
        val id: String,
        val left: String,
        val name: String,
        val top: String,
        val width: String
    )

    /**
     * Both legs share the DetailBusArr, PriceArr and TicketArrX types, so one handler can read
     * either leg. The *_info fields are typed Any, so check their runtime type before use.
     */
    data class BookingDetailsRespo(
        val bus_arr: DetailBusArr,
        val price_arr: PriceArr,
        val return_price_arr: PriceArr,
        val country_arr: List<CountryArr>,
        val ecash_info: Any,
        val edahab_info: Any,
        val error: Int,
        val error_msg: String,
        val from_location: String,
        val hellocash_info: Any,
        val is_return: String,
        val mpesa_info: Any,
        val return_bus_arr: DetailBusArr,
        val return_from_location: String,
        val return_selected_seat_arr: List<SelectedReturnedSeatArr>,
        val return_to_location: String,
        val sahal_info: Any,
        val selected_seat_arr: List<SelectedSeatArr>,
        val terms_conditions: String,
        val ticket_arr: List<TicketArrX>,
        val return_ticket_arr: List<TicketArrX>,
        val to_location: String,
        val zaad_info: Any
    )

    /**
     * This is a plain class, not a data class, so equality is by reference.
     */
    class BoardingCountRespo(
        val error: Int,
        val error_msg: String,
        val boarding_point_arr: List<BoardingPoint>,
        val boarding_point_arr_return: List<BoardingPoint>,

        )

}
