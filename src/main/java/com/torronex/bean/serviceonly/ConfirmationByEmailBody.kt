package com.torronex.bean.serviceonly

import com.google.gson.annotations.SerializedName

/**
 * Confirmation by email body
 *
 * @property confirmationCode
 * @property email
 */
class ConfirmationByEmailBody(
	@SerializedName("confirmation_code")
	private var confirmationCode: String?,
	@SerializedName("email")
	private var email: String?
	) {

}
