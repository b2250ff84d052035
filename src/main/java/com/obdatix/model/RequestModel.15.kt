package com.obdatix.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RequestModel {

    private var id: String? =null
    private var name: String? =null
    private var address: String? =null
    private var city_id: String? =null


    @Keep
    data class HotelCityesRespo(

        @SerializedName("featured_room_arr")
        val featured_room_arr: List<FeaturedRoomArr>,

        @SerializedName("city_arr")
        val city_arr: List<CityArr>,
        val error: Int,
        val error_msg: String
    )

    @Keep
    data class CityArr(
        val id: String,
        val name: String
    )

    /**
     * Prices arrive as strings, one per weekday; Gson skips Kotlin null checks, so a missing key
     * still leaves a field null.
     */
    @Keep
    data class FeaturedRoomArr(
        val id: String,
        val calendar_id: String,
        val adults: String,
        val children: String,
        val max_people: String,
        val cnt: String,
        val name: String,
        val description: String,
        val hotel_name: String,
        val address: String,
        val city_id: String,
        val image: String,
        val price_mon: String,
        val price_tue: String,
        val price_wed: String,
        val price_thu: String,
        val price_fri: String,
        val price_sat: String,
        val price_sun: String
    )

    @Keep
    data class SearchHotelRoomsRespo(
        val error: Int,
        val error_msg: String,
        val hotel_arr: List<HotelArr>
    )

}
