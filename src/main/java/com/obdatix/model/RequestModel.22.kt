package com.obdatix.model

/**
 * Nested classes are not inner, so each is built without an instance of RequestModel.
 */
class RequestModel {

    /**
     * Fields typed Any accept any value, so callers must check the type before doing arithmetic on
     * them.
     */
    data class TicketBusArr(
        val base_price: Any,
        val deposit: Any,
        val id: String,
        val partial_payment: Any,
        val price: String,
        val remaining_deposit: Any,
        val remaining_price: Any,
        val seat_type: String,
        val service_fee: Any
    )


    data class OptionArr(
        val air_conditional: String,
        val body: String,
        val bus_type: String,
        val child_count: Int,
        val color: String,
        val ex_deposit_dep: String,
        val ex_deposit_ret: String,
        val ex_fee_dep: String,
        val ex_fee_ret: String,
        val ixapoint: String,
        val model: String,
        val passenger_count: Int,
        val seat_type: String,
        val surname: String,
        val type: String,
        val water: String,
        val wifi: String
    )

    data class ReturnHotelArr(
        val adult: Any,
        val book_id: Any,
        val children_ages: Any,
        val depart_arrive: Any,
        val end_date: Any,
        val id: Any,
        val start_date: Any,
        val tag: Any
    )

    /**
     * Nothing here keeps hours and minutes in step with the duration String.
     */
    data class RetrunBusTicketArr(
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

    /**
     * order is a String, so sorting by it compares text and "10" comes before "2".
     */
    data class Location(
        val arrival_time: Any,
        val city_id: String,
        val content: String,
        val departure_time: String,
        val order: String,
        val route_id: String
    )

    /**
     * Same fields as TicketBusArr but a separate type, so instances of the two never compare
     * equal.
     */
    data class TicketBusArr2(
        val base_price: Any,
        val deposit: Any,
        val id: String,
        val partial_payment: Any,
        val price: String,
        val remaining_deposit: Any,
        val remaining_price: Any,
        val seat_type: String,
        val service_fee: Any
    )

}
