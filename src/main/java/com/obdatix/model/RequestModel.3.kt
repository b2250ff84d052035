package com.obdatix.model

class RequestModel {

    private var id: String? = null

    data class LoginRespo(
        val user_id: String,
        val error: Int,
        val error_msg: String,
        val user_email: String,
        val user_fname: String,
        val user_lname: String,
        val user_phone: String,
        val user_dial_code: String,
        val user_phone_iso2: String,
        val user_company: String,
        val user_address: String,
        val user_zip: String,
        val user_city: String,
        val user_state: String,
        val user_country: String,
        val user_reg_date: String
    )

    /**
     * Carries the same error and error_msg pair as LoginRespo, alongside the advisorarray list.
     */
    data class AdvisersListRespo(
        val advisorarray: List<Advisersarray>,
        val error: Int,
        val error_msg: String
    )

    /**
     * rating is the only numeric type here; readingcount and year stay String, so sorting or
     * arithmetic on them needs parsing first.
     */
    data class Advisersarray(
        val id: String,
        val screen_name: String,
        val service_name: String,
        val onlineoffline: String,
        val chat: String,
        val audio: String,
        val video: String,
        val rating: Float,
        val readingcount: String,
        val year: String,
        val screen_image: String
    )

}
