package com.obdatix.model

class RequestModel (
) {

    private var id:String? = null
    private var name:String? = null
    private var tax: String? = null
    private var deposit: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var address: String? = null
    private var city_id: String? = null
    private var total: String? = null

    /**
     * image, lat, lng and the terms fields are typed Any, so callers must check the runtime type
     * before using them.
     */
    data class CalendarArr(
        val address: String,
        val city_id: String,
        val email: String,
        val id: String,
        val image: Any,
        val is_featured: String,
        val lat: Any,
        val lng: Any,
        val phone: String,
        val terms_body: Any,
        val terms_url: Any,
        val user_id: String
    )


    data class CountryArr(
    val alpha_2: String,
    val alpha_3: String,
    val id: String,
    val name: String,
    val status: String
)


    data class PaymentTitles(
        val cash: String
    )

    /**
     * Each amount comes as a number plus a matching "_f" string. Deposit alone is a Double; the
     * rest are Int, so mixing them in arithmetic needs conversion.
     */
    data class Prices(
        val deposit: Double,
        val deposit_f: String,
        val discount: Int,
        val discount_f: String,
        val extra_price: Int,
        val extra_price_f: String,
        val room_price: Int,
        val room_price_f: String,
        val rooms_price_stack: List<RoomsPriceStackCheckout>,
        val security: Int,
        val security_f: String,
        val tax: Int,
        val tax_f: String,
        val total: Int,
        val total_f: String
    )


}
