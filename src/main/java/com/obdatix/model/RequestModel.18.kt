package com.obdatix.model

// Holds the private price-string fields of the outer class and nested data classes
// for session prices, room price stacks and the check-out response.
class RequestModel {

    private var total = ""
    private var tax = ""
    private var amount = ""
    private var deposit = ""

    /**
     * Each price has a matching "_f" String field. Only deposit is a Double, so only it can hold
     * fractions.
     */
    data class SessionPrices(
        val deposit: Double,
        val deposit_f: String,
        val discount: Int,
        val discount_f: String,
        val extra_price: Int,
        val extra_price_f: String,
        val room_price: Int,
        val room_price_f: String,
        val rooms_price_stack: List<RoomsPriceStack>,
        val security: Int,
        val security_f: String,
        val tax: Int,
        val tax_f: String,
        val total: Int,
        val total_f: String
    )

    /**
     * Equality covers all four fields, so duplicate stacks compare equal.
     */
    data class RoomsPriceStack(
        val adults: Int,
        val amount: Int,
        val children: Int,
        val room: Int
    )

    /**
     * bank_account and extra_arr are typed Any, so callers must check the runtime type before
     * using what they hold.
     */
    data class CheckOutRespo(
        val bank_account: Any,
        val calendar_arr: CalendarArr,
        val country_arr: List<CountryArr>,
        val error: Int,
        val error_msg: String,
        val terms_body: String,
        val extra_arr: List<Any>,
        val payment_titles: PaymentTitles,
        val prices: Prices,
        val room_arr: List<CheckOutRoomArr>,
        val selected_hotel_id: String
    )

}
