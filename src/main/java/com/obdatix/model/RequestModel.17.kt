package com.obdatix.model

class RequestModel {

    /**
     * Only amount is numeric. adults, children, cnt and max_people are Strings and must be parsed
     * before any arithmetic.
     */
    data class BookRoomArr(
        val adults: String,
        val amount: Int,
        val calendar_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val max_people: String,
        val name: String
    )

    /**
     * thumb is typed Any, so readers must check its runtime type before use.
     */
    data class ExtraArr(
        val calendar_id: String,
        val id: String,
        val name: String,
        val per: String,
        val price: String,
        val status: String,
        val thumb: Any
    )

    data class BusTicketCreatationModel(
        val adults: ArrayList<Int>,
        val childrens: ArrayList<Int>,
        val price: Double
    )

    data class BookNowRespo(
            val error: Int,
            val error_msg: String,
            val extra_arr: List<ExtraArr>,
            val nights: Int,
            val room_arr: List<BookRoomArr>,
            val session_prices: SessionPrices
    )

    private var name: String? = null

    private var id: String? = null

    private var amount: String? = null
}
