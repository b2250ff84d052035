package com.obdatix.model

class RequestModel {

    private var id: String? = null
    private var name: String? = null
    private var room_id: String? = null
    private var title: String? = null

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, and only
         * RequestModel's own code can assign it.
         */
        lateinit var CATEGORY_ID: String
            private set
    }

    data class ProfileCountryArr(
        val id: String,
        val country_title: String,
    )

    data class PaymentTitlesHistory(
        val cash: String,
    )

    /**
     * roomId is an Int, but Room keeps room_id as a String, so matching them needs a conversion.
     */
    data class RoomModelData(val roomId: Int, val noOfAdults: String, val noOfchild: String, val price: String) {

    }

    /**
     * Counts and price are Strings here, so they must be parsed before any arithmetic.
     */
    data class Room(
        val adults: String,
        val booking_id: String,
        val children: String,
        val cnt: String,
        val id: String,
        val name: String,
        val price: String,
        val room_id: String,
        val room_number_id: String
    )


    data class HotelRegRespo(
        val city_arr: List<CityArr>,
        val error: Int,
        val error_msg: String
    )

    data class NotificationsRespo(
        val error: Int,
        val error_msg: String,
        val notification_data: List<NotificationDatum>
    )

    data class NotificationDatum(
        val id: String,
        val user_id: String,
        val title: String,
        val message: String,
        val created_at: String
    )

    data class ApplyPromoRespo(
        val error: Int,
        val error_msg: String
    )
}
