package com.obdatix.model

import java.util.ArrayList

// Request/response models: hotel, room list, room and room-creation records.
class RequestModel {
    private var name: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var id: String? = null
    private var address: String? = null
    private var city_id: String? = null

    data class RoomsListRespo(val error: Int, val error_msg: String, val room_arr: List<RoomArr>)

    /**
     * iselected is the only mutable field and defaults to true. As a constructor property it
     * counts in equals and hashCode, so toggling it changes equality.
     */
    data class RoomArr(
        val adults: Int,
        val alt: List<Any>,
        val calendar_id: String,
        val children: Int,
        val cnt: Int,
        val description: String,
        val gallery: List<Any?>,
        val id: String,
        val image: Any,
        val large: List<Any>,
        val max_bookings: Int,
        val max_people: Int,
        val medium: List<Any>,
        val name: String,
        val price_from: Double,
        val real_price_from: Int,
        val unavailable_cnt: Int
        ,var iselected:Boolean=true
    )

    /**
     * adults and childrens are mutable lists, and copy() is shallow, so copies share them and see
     * each other's edits.
     */
    data class RoomsCreationModel(val rooms: String, val adults: ArrayList<Int>, val childrens: ArrayList<Int>, val price: Double)

    data class HotelArr(val address: String, val city_id: String, val email: String, val id: String, val image: Any, val is_featured: String, val lat: Any, val lng: Any, val name: String, val phone: String, val user_id: String)
}
